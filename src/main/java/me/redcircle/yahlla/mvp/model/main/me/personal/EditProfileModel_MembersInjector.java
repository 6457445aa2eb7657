/*
 * Dagger members injector for EditProfileModel that sets its mGson and mApplication fields on an
 * existing instance. injectMembers resolves both providers and passes the values to the static
 * setters, which EditProfileModel_Factory also calls after construction.
 */
package me.redcircle.yahlla.mvp.model.main.me.personal;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileModel_MembersInjector implements MembersInjector<EditProfileModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public EditProfileModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<EditProfileModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new EditProfileModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * A new value is taken from each provider on every call, so repeated injection may set different
   * objects if the providers are unscoped.
   */
  @Override
  public void injectMembers(EditProfileModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, so EditProfileModel.mGson cannot be private.
   */
  public static void injectMGson(EditProfileModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(EditProfileModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
