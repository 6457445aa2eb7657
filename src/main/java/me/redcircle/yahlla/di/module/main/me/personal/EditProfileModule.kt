/*
 * Dagger module for profile editing. It supplies the view handed to its constructor and the
 * injected EditProfileModel, and caches both per activity-scoped component.
 */
package me.redcircle.yahlla.di.module.main.me.personal

import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

import me.redcircle.yahlla.mvp.contract.main.me.personal.EditProfileContract
import me.redcircle.yahlla.mvp.model.main.me.personal.EditProfileModel

@Module
class EditProfileModule(private val view: EditProfileContract.View) {
    @ActivityScope
    @Provides
    fun provideEditProfileView(): EditProfileContract.View {
        return this.view
    }
    /**
     * EditProfileModel must be constructible by Dagger, or the graph fails at compile time.
     */
    @ActivityScope
    @Provides
    fun provideEditProfileModel(model: EditProfileModel): EditProfileContract.Model {
        return model
    }
}
