/*
 * Dagger module that binds the charm screen's view and CharmModel to the CharmContract types for a
 * fragment-scoped component.
 */
package me.redcircle.yahlla.di.module.main.me.personal

import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

import me.redcircle.yahlla.mvp.contract.main.me.personal.CharmContract
import me.redcircle.yahlla.mvp.model.main.me.personal.CharmModel

@Module
class CharmModule(private val view: CharmContract.View) {
    @FragmentScope
    @Provides
    fun provideCharmView(): CharmContract.View {
        return this.view
    }
    /**
     * The concrete model is exposed only through the contract interface, so consumers depend on
     * CharmContract.Model alone.
     */
    @FragmentScope
    @Provides
    fun provideCharmModel(model: CharmModel): CharmContract.Model {
        return model
    }
}
