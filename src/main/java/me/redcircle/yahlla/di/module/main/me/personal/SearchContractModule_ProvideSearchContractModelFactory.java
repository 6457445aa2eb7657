/*
 * Supplies the SearchContractContract.Model binding. get() obtains a SearchContractModel from its
 * provider, passes it through the SearchContractModule's provideSearchContractModel, and checks
 * the result for null. The static create() builds the factory from a module and a provider. The
 * static provideSearchContractModel runs the same module call for a caller that already has a
 * model.
 */
package me.redcircle.yahlla.di.module.main.me.personal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.contract.main.me.personal.SearchContractContract;
import me.redcircle.yahlla.mvp.model.main.me.personal.SearchContractModel;

/**
 * dagger 实例化module
 */
public final class SearchContractModule_ProvideSearchContractModelFactory implements Factory<SearchContractContract.Model> {
    private final SearchContractModule module;

    /**
     * Each factory get() triggers exactly one get() here, so two requests may yield two different
     * models unless this provider itself returns a shared one.
     */
    private final Provider<SearchContractModel> modelProvider;

    public SearchContractModule_ProvideSearchContractModelFactory(SearchContractModule module, Provider<SearchContractModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SearchContractContract.Model get() {
        // The work is delegated to the static method so that both routes share the same null
        // check.
        return provideSearchContractModel(module, modelProvider.get());
    }

    public static SearchContractModule_ProvideSearchContractModelFactory create(
            SearchContractModule module, Provider<SearchContractModel> modelProvider) {
        return new SearchContractModule_ProvideSearchContractModelFactory(module, modelProvider);
    }

    public static SearchContractContract.Model provideSearchContractModel(SearchContractModule instance, SearchContractModel model) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so the binding is never null.
        return Preconditions.checkNotNull(
                instance.provideSearchContractModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
