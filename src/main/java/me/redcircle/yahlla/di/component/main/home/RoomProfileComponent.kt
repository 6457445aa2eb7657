/*
 * Fragment-scoped Dagger component that injects RoomProfileFragment from RoomProfileModule
 * bindings plus the dependencies AppComponent exposes.
 */
package me.redcircle.yahlla.di.component.main.home

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

import me.redcircle.yahlla.di.module.main.home.RoomProfileModule
import me.redcircle.yahlla.mvp.ui.activity.main.home.RoomProfileFragment

@FragmentScope
@Component(modules = arrayOf(RoomProfileModule::class), dependencies = arrayOf(AppComponent::class))
interface RoomProfileComponent {
    /**
     * FragmentScope bindings are shared only within one built component instance.
     */
    fun inject(fragment: RoomProfileFragment)
}
