/*
 * Fragment-scoped Dagger component that injects WealthFragment from WealthModule bindings plus the
 * dependencies AppComponent exposes.
 */
package me.redcircle.yahlla.di.component.main.me.personal

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

import me.redcircle.yahlla.di.module.main.me.personal.WealthModule
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WealthFragment

@FragmentScope
@Component(modules = arrayOf(WealthModule::class), dependencies = arrayOf(AppComponent::class))
interface WealthComponent {
    /**
     * Fields marked for injection stay unset until this runs on the fragment.
     */
    fun inject(fragment: WealthFragment)
}
