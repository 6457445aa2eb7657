/*
 * Activity-scoped Dagger component that injects VoiceRoomBaseActivity from VoiceRoomBaseModule
 * bindings plus the dependencies exposed by AppComponent.
 */
package me.redcircle.yahlla.di.component.main.home

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

import me.redcircle.yahlla.di.module.main.home.VoiceRoomBaseModule
import me.redcircle.yahlla.mvp.ui.activity.main.home.VoiceRoomBaseActivity

@ActivityScope
@Component(modules = arrayOf(VoiceRoomBaseModule::class), dependencies = arrayOf(AppComponent::class))
interface VoiceRoomBaseComponent {
    /**
     * ActivityScope bindings live as long as the component instance that performs this injection.
     */
    fun inject(activity: VoiceRoomBaseActivity)
}
