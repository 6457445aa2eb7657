/*
 * Dagger module that gives an activity-scoped component two bindings: the voice room base view
 * supplied by its creator, and VoiceRoomBaseModel as that contract's Model.
 */
package me.redcircle.yahlla.di.module.main.home

import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomBaseContract
import me.redcircle.yahlla.mvp.model.main.home.VoiceRoomBaseModel

@Module
class VoiceRoomBaseModule(private val view: VoiceRoomBaseContract.View) {
    @ActivityScope
    @Provides
    fun provideVoiceRoomBaseView(): VoiceRoomBaseContract.View {
        return this.view
    }
    /**
     * Any class that asks for the Model contract gets this same scoped instance for the
     * component's lifetime.
     */
    @ActivityScope
    @Provides
    fun provideVoiceRoomBaseModel(model: VoiceRoomBaseModel): VoiceRoomBaseContract.Model {
        return model
    }
}
