/*
 * Supplies the CharmContract.View binding. Each get() asks the held CharmModule for its view and
 * throws a NullPointerException if that view is null.
 */
package me.redcircle.yahlla.di.module.main.me.personal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.redcircle.yahlla.mvp.contract.main.me.personal.CharmContract;

/**
 * dagger 实例化module
 */
public final class CharmModule_ProvideCharmViewFactory implements Factory<CharmContract.View> {
    private final CharmModule module;

    public CharmModule_ProvideCharmViewFactory(CharmModule module) {
        this.module = module;
    }

    @Override
    public CharmContract.View get() {
        return provideCharmView(module);
    }

    public static CharmModule_ProvideCharmViewFactory create(CharmModule module) {
        return new CharmModule_ProvideCharmViewFactory(module);
    }

    public static CharmContract.View provideCharmView(CharmModule instance) {
        // No arguments are passed, so the result is whatever this CharmModule instance returns;
        // the factory keeps no state besides the module reference.
        return Preconditions.checkNotNull(
                instance.provideCharmView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
