/*
 * Dagger module that wires the voice room settings screen. The view comes from the module's
 * constructor, and the model is a VoiceRoomSettingModel that Dagger builds itself.
 */
package me.redcircle.yahlla.di.module.main.home

import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomSettingContract
import me.redcircle.yahlla.mvp.model.main.home.VoiceRoomSettingModel

@Module
class VoiceRoomSettingModule(private val view: VoiceRoomSettingContract.View) {
    /**
     * The view must be passed in when the component is built, because Dagger has no way to create
     * it.
     */
    @ActivityScope
    @Provides
    fun provideVoiceRoomSettingView(): VoiceRoomSettingContract.View {
        return this.view
    }
    @ActivityScope
    @Provides
    fun provideVoiceRoomSettingModel(model: VoiceRoomSettingModel): VoiceRoomSettingContract.Model {
        return model
    }
}
