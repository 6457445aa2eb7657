/*
 * Dagger module that binds the room profile view and the injected RoomProfileModel to their
 * contract types within a fragment scope. The view is given when the module is built.
 */
package me.redcircle.yahlla.di.module.main.home

import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

import me.redcircle.yahlla.mvp.contract.main.home.RoomProfileContract
import me.redcircle.yahlla.mvp.model.main.home.RoomProfileModel

@Module
class RoomProfileModule(private val view: RoomProfileContract.View) {
    @FragmentScope
    @Provides
    fun provideRoomProfileView(): RoomProfileContract.View {
        return this.view
    }
    @FragmentScope
    @Provides
    fun provideRoomProfileModel(model: RoomProfileModel): RoomProfileContract.Model {
        return model
    }
}
