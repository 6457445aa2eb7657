/*
 * Dagger module that binds the wealth screen's view and WealthModel to the WealthContract types
 * inside a fragment-scoped component.
 */
package me.redcircle.yahlla.di.module.main.me.personal

import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

import me.redcircle.yahlla.mvp.contract.main.me.personal.WealthContract
import me.redcircle.yahlla.mvp.model.main.me.personal.WealthModel

@Module
class WealthModule(private val view: WealthContract.View) {
    @FragmentScope
    @Provides
    fun provideWealthView(): WealthContract.View {
        return this.view
    }
    /**
     * Dagger passes in a WealthModel that it builds itself, and this method republishes it as the
     * Model contract.
     */
    @FragmentScope
    @Provides
    fun provideWealthModel(model: WealthModel): WealthContract.Model {
        return model
    }
}
