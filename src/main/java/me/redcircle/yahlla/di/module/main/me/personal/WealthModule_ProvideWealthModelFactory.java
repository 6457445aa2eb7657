/*
 * Supplies the WealthContract.Model binding. On each get(), a WealthModel is taken from the
 * provider and passed to the WealthModule's provideWealthModel, and the result is returned after a
 * null check. create() and the static provideWealthModel expose the same steps without an existing
 * factory.
 */
package me.redcircle.yahlla.di.module.main.me.personal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.contract.main.me.personal.WealthContract;
import me.redcircle.yahlla.mvp.model.main.me.personal.WealthModel;

/**
 * dagger 实例化module
 */
public final class WealthModule_ProvideWealthModelFactory implements Factory<WealthContract.Model> {
    private final WealthModule module;

    private final Provider<WealthModel> modelProvider;

    public WealthModule_ProvideWealthModelFactory(WealthModule module, Provider<WealthModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public WealthContract.Model get() {
        // The provider is read anew on every call; the factory stores neither the WealthModel nor
        // the returned Model.
        return provideWealthModel(module, modelProvider.get());
    }

    public static WealthModule_ProvideWealthModelFactory create(
            WealthModule module, Provider<WealthModel> modelProvider) {
        return new WealthModule_ProvideWealthModelFactory(module, modelProvider);
    }

    public static WealthContract.Model provideWealthModel(WealthModule instance, WealthModel model) {
        // If provideWealthModel returns null, this throws a NullPointerException with the given
        // message instead of handing null on.
        return Preconditions.checkNotNull(
                instance.provideWealthModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
