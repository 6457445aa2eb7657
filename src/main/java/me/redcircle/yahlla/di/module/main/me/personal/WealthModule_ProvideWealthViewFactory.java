/*
 * Supplies the WealthContract.View binding. Each get() asks the held WealthModule for its view and
 * throws a NullPointerException if the view is null.
 */
package me.redcircle.yahlla.di.module.main.me.personal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.redcircle.yahlla.mvp.contract.main.me.personal.WealthContract;

/**
 * dagger 实例化module
 */
public final class WealthModule_ProvideWealthViewFactory implements Factory<WealthContract.View> {
    private final WealthModule module;

    public WealthModule_ProvideWealthViewFactory(WealthModule module) {
        this.module = module;
    }

    @Override
    public WealthContract.View get() {
        return provideWealthView(module);
    }

    public static WealthModule_ProvideWealthViewFactory create(WealthModule module) {
        return new WealthModule_ProvideWealthViewFactory(module);
    }

    public static WealthContract.View provideWealthView(WealthModule instance) {
        // The view comes only from this WealthModule instance; the factory passes no arguments and
        // keeps no other state.
        return Preconditions.checkNotNull(
                instance.provideWealthView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
