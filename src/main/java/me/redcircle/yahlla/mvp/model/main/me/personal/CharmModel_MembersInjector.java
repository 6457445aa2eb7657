/*
 * Dagger members injector that fills CharmModel's mGson and mApplication fields after the object
 * exists. The instance method pulls a value from each provider and hands it to the static setters,
 * which the factory also calls directly.
 */
package me.redcircle.yahlla.mvp.model.main.me.personal;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CharmModel_MembersInjector implements MembersInjector<CharmModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CharmModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CharmModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CharmModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Both providers are asked for a value on every call, so the values set depend on how those
   * providers are scoped.
   */
  @Override
  public void injectMembers(CharmModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, so CharmModel.mGson must be visible from this package for this to
   * compile.
   */
  public static void injectMGson(CharmModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CharmModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
