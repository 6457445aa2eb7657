/*
 * Fragment-scoped Dagger component that injects SearchContractFragment from SearchContractModule
 * bindings plus the dependencies exposed by AppComponent.
 */
package me.redcircle.yahlla.di.component.main.me.personal

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

import me.redcircle.yahlla.di.module.main.me.personal.SearchContractModule
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.SearchContractFragment

@FragmentScope
@Component(modules = arrayOf(SearchContractModule::class), dependencies = arrayOf(AppComponent::class))
interface SearchContractComponent {
    /**
     * FragmentScope bindings are shared only within one built component instance.
     */
    fun inject(fragment: SearchContractFragment)
}
