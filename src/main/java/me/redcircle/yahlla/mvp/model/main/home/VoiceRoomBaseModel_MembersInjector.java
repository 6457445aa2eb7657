/*
 * Fills the Gson and Application fields of a VoiceRoomBaseModel that already exists. injectMembers
 * reads the values from the providers held here. The static injectors accept values directly; the
 * factory uses them right after constructing the model. The assignments bypass any setter, so the
 * fields must be accessible within this package.
 */
package me.redcircle.yahlla.mvp.model.main.home;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class VoiceRoomBaseModel_MembersInjector implements MembersInjector<VoiceRoomBaseModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public VoiceRoomBaseModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<VoiceRoomBaseModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new VoiceRoomBaseModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(VoiceRoomBaseModel instance) {
    // Both providers are queried on each call, so nothing is cached between calls.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // Assigns the value unchecked; passing null stores null.
  public static void injectMGson(VoiceRoomBaseModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(VoiceRoomBaseModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
