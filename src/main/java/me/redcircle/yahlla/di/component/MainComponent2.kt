/*
 * Dagger component that fills MainActivity's injected fields from MainModule2 bindings and from
 * the dependencies AppComponent exposes.
 */
package me.redcircle.yahlla.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

import me.redcircle.yahlla.di.module.MainModule2
import me.redcircle.yahlla.mvp.ui.activity.MainActivity

@ActivityScope
@Component(modules = arrayOf(MainModule2::class), dependencies = arrayOf(AppComponent::class))
interface MainComponent2{
    /**
     * Fields marked for injection stay unset until this runs.
     */
    fun inject(activity: MainActivity)
}
