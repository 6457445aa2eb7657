/*
 * Activity-scoped Dagger component that injects VoiceRoomSettingActivity from
 * VoiceRoomSettingModule bindings plus the dependencies exposed by AppComponent.
 */
package me.redcircle.yahlla.di.component.main.home

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

import me.redcircle.yahlla.di.module.main.home.VoiceRoomSettingModule
import me.redcircle.yahlla.mvp.ui.activity.main.home.VoiceRoomSettingActivity

@ActivityScope
@Component(modules = arrayOf(VoiceRoomSettingModule::class), dependencies = arrayOf(AppComponent::class))
interface VoiceRoomSettingComponent {
    /**
     * ActivityScope bindings are reused only within the same built component instance.
     */
    fun inject(activity: VoiceRoomSettingActivity)
}
