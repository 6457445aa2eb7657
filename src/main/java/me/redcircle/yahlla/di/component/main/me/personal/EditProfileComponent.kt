/*
 * Activity-scoped Dagger component that injects EditProfileActivity from EditProfileModule
 * bindings plus the dependencies exposed by AppComponent.
 */
package me.redcircle.yahlla.di.component.main.me.personal

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

import me.redcircle.yahlla.di.module.main.me.personal.EditProfileModule
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.EditProfileActivity

@ActivityScope
@Component(modules = arrayOf(EditProfileModule::class), dependencies = arrayOf(AppComponent::class))
interface EditProfileComponent {
    /**
     * ActivityScope bindings live as long as the component instance that performs this injection.
     */
    fun inject(activity: EditProfileActivity)
}
