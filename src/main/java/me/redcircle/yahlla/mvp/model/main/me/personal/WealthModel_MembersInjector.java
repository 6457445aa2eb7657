/*
 * Dagger members injector that fills WealthModel's mGson and mApplication on an existing instance.
 * injectMembers resolves both providers and calls the static setters, which WealthModel_Factory
 * also calls right after construction.
 */
package me.redcircle.yahlla.mvp.model.main.me.personal;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WealthModel_MembersInjector implements MembersInjector<WealthModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WealthModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<WealthModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new WealthModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Both providers are queried on each call, so the injected objects are shared only if those
   * providers are scoped.
   */
  @Override
  public void injectMembers(WealthModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, which requires WealthModel.mGson to be visible from this package.
   */
  public static void injectMGson(WealthModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(WealthModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
