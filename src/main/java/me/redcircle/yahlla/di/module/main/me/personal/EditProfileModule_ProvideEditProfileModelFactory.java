/*
 * Supplies the EditProfileContract.Model binding. On each get(), it takes an EditProfileModel from
 * the provider, hands it to the EditProfileModule's provideEditProfileModel, and returns the
 * result only if it is non-null. The static create() and provideEditProfileModel give the same
 * path without holding a factory instance.
 */
package me.redcircle.yahlla.di.module.main.me.personal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.contract.main.me.personal.EditProfileContract;
import me.redcircle.yahlla.mvp.model.main.me.personal.EditProfileModel;

/**
 * dagger 实例化module
 */
public final class EditProfileModule_ProvideEditProfileModelFactory implements Factory<EditProfileContract.Model> {
    private final EditProfileModule module;

    /**
     * The factory calls get() on this provider once per request and never caches the
     * EditProfileModel itself.
     */
    private final Provider<EditProfileModel> modelProvider;

    public EditProfileModule_ProvideEditProfileModelFactory(EditProfileModule module, Provider<EditProfileModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public EditProfileContract.Model get() {
        // The model is fetched before the module method runs, so a failure inside the provider
        // surfaces here before the module is consulted.
        return provideEditProfileModel(module, modelProvider.get());
    }

    public static EditProfileModule_ProvideEditProfileModelFactory create(
            EditProfileModule module, Provider<EditProfileModel> modelProvider) {
        return new EditProfileModule_ProvideEditProfileModelFactory(module, modelProvider);
    }

    public static EditProfileContract.Model provideEditProfileModel(EditProfileModule instance, EditProfileModel model) {
        // A null return from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                instance.provideEditProfileModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
