/*
 * Supplies the EditProfileContract.View binding. Each get() asks the held EditProfileModule for
 * its view and rejects a null result with a NullPointerException.
 */
package me.redcircle.yahlla.di.module.main.me.personal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.redcircle.yahlla.mvp.contract.main.me.personal.EditProfileContract;

/**
 * dagger 实例化module
 */
public final class EditProfileModule_ProvideEditProfileViewFactory implements Factory<EditProfileContract.View> {
    private final EditProfileModule module;

    public EditProfileModule_ProvideEditProfileViewFactory(EditProfileModule module) {
        this.module = module;
    }

    @Override
    public EditProfileContract.View get() {
        return provideEditProfileView(module);
    }

    public static EditProfileModule_ProvideEditProfileViewFactory create(EditProfileModule module) {
        return new EditProfileModule_ProvideEditProfileViewFactory(module);
    }

    public static EditProfileContract.View provideEditProfileView(EditProfileModule instance) {
        // Nothing is passed in, so the result depends only on the EditProfileModule instance that
        // was given to the constructor or to create().
        return Preconditions.checkNotNull(
                instance.provideEditProfileView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
