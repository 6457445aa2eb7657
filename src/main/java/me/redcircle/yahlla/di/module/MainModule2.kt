/*
 * Dagger module that binds the main screen's view and MainModel2 to their contract types for an
 * activity-scoped component.
 */
package me.redcircle.yahlla.di.module

import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

import me.redcircle.yahlla.mvp.contract.MainContract2
import me.redcircle.yahlla.mvp.model.MainModel2

@Module
//构建MainModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class MainModule2 (private val view: MainContract2.View) {
    @ActivityScope
    @Provides
    fun provideMainView2(): MainContract2.View {
        return this.view
    }
    /**
     * Dagger must build MainModel2 itself, so that class needs an injectable constructor or its
     * own binding.
     */
    @ActivityScope
    @Provides
    fun provideMainModel2(model: MainModel2): MainContract2.Model{
        return model
    }
}
