/*
 * Sets the Gson and Application fields of an existing RoomProfileModel. injectMembers takes both
 * values from the stored providers. The static injectors take the values directly and are also
 * called by the factory after construction. Both write the fields directly, so those fields must
 * be reachable from this package.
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
public final class RoomProfileModel_MembersInjector implements MembersInjector<RoomProfileModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RoomProfileModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RoomProfileModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RoomProfileModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(RoomProfileModel instance) {
    // Each call asks the providers again rather than reusing earlier values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // The argument is stored as given, with no null check.
  public static void injectMGson(RoomProfileModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(RoomProfileModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
