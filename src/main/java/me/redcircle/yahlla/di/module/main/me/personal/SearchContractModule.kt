/*
 * Dagger module that binds the SearchContractContract view, passed in when the module is created,
 * and the injected SearchContractModel for a fragment-scoped component.
 */
package me.redcircle.yahlla.di.module.main.me.personal

import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

import me.redcircle.yahlla.mvp.contract.main.me.personal.SearchContractContract
import me.redcircle.yahlla.mvp.model.main.me.personal.SearchContractModel

@Module
class SearchContractModule(private val view: SearchContractContract.View) {
    /**
     * Returns the stored constructor argument unchanged, so every consumer in the component shares
     * that one view.
     */
    @FragmentScope
    @Provides
    fun provideSearchContractView(): SearchContractContract.View {
        return this.view
    }
    @FragmentScope
    @Provides
    fun provideSearchContractModel(model: SearchContractModel): SearchContractContract.Model {
        return model
    }
}
