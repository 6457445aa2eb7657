/*
 * Dagger members injector that sets SearchContractModel's mGson and mApplication on an instance
 * built elsewhere. Its instance method gets one value from each provider and hands it to the
 * static setters, which SearchContractModel_Factory also uses directly.
 */
package me.redcircle.yahlla.mvp.model.main.me.personal;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchContractModel_MembersInjector implements MembersInjector<SearchContractModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchContractModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SearchContractModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchContractModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Each provider is resolved on every call, so how the providers are scoped decides whether
   * instances share these objects.
   */
  @Override
  public void injectMembers(SearchContractModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * The field is assigned directly, so SearchContractModel.mGson must be reachable from this
   * package.
   */
  public static void injectMGson(SearchContractModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(SearchContractModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
