/*
 * Assigns the Gson and Application fields of an already built VoiceRoomSettingModel. injectMembers
 * pulls both values from the providers kept in this object. The static injectors take explicit
 * values and are what the factory calls after construction. The fields are written directly, so
 * they need to be visible from this package.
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
public final class VoiceRoomSettingModel_MembersInjector implements MembersInjector<VoiceRoomSettingModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public VoiceRoomSettingModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<VoiceRoomSettingModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new VoiceRoomSettingModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(VoiceRoomSettingModel instance) {
    // Values are fetched from the providers at call time, with no caching between calls.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // No validation is done; whatever is passed, including null, is stored.
  public static void injectMGson(VoiceRoomSettingModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(VoiceRoomSettingModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
