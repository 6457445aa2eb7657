/*
 * Supplies the CharmContract.Model binding: each get() pulls a CharmModel from the injected
 * provider and passes it to the CharmModule's provideCharmModel. The static create() builds the
 * factory, and the static provideCharmModel can be called directly by code that already holds a
 * CharmModel.
 */
package me.redcircle.yahlla.di.module.main.me.personal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.contract.main.me.personal.CharmContract;
import me.redcircle.yahlla.mvp.model.main.me.personal.CharmModel;

/**
 * dagger 实例化module
 */
public final class CharmModule_ProvideCharmModelFactory implements Factory<CharmContract.Model> {
    private final CharmModule module;

    /**
     * This provider is asked once per get(), so whether callers share one model depends on how
     * this provider is scoped.
     */
    private final Provider<CharmModel> modelProvider;

    public CharmModule_ProvideCharmModelFactory(CharmModule module, Provider<CharmModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public CharmContract.Model get() {
        return provideCharmModel(module, modelProvider.get());
    }

    public static CharmModule_ProvideCharmModelFactory create(
            CharmModule module, Provider<CharmModel> modelProvider) {
        return new CharmModule_ProvideCharmModelFactory(module, modelProvider);
    }

    public static CharmContract.Model provideCharmModel(CharmModule instance, CharmModel model) {
        // If the module method returns null, checkNotNull throws a NullPointerException with this
        // message, so no caller ever receives a null Model.
        return Preconditions.checkNotNull(
                instance.provideCharmModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
