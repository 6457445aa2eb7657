/*
 * Supplies the SearchContractContract.View binding. Each get() delegates to the held
 * SearchContractModule's provideSearchContractView and throws if that call returns null.
 */
package me.redcircle.yahlla.di.module.main.me.personal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.redcircle.yahlla.mvp.contract.main.me.personal.SearchContractContract;

/**
 * dagger 实例化module
 */
public final class SearchContractModule_ProvideSearchContractViewFactory implements Factory<SearchContractContract.View> {
    private final SearchContractModule module;

    public SearchContractModule_ProvideSearchContractViewFactory(SearchContractModule module) {
        this.module = module;
    }

    @Override
    public SearchContractContract.View get() {
        // No caching happens here; every get() calls the module again, so any reuse of one view
        // depends on the module.
        return provideSearchContractView(module);
    }

    public static SearchContractModule_ProvideSearchContractViewFactory create(SearchContractModule module) {
        return new SearchContractModule_ProvideSearchContractViewFactory(module);
    }

    public static SearchContractContract.View provideSearchContractView(SearchContractModule instance) {
        // A null view from the module is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideSearchContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
