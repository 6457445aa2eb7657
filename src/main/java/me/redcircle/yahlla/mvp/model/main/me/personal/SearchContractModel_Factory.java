/*
 * Dagger factory that returns a new SearchContractModel from every get() call. It passes the
 * IRepositoryManager to the constructor, then sets the Gson and Application fields with
 * SearchContractModel_MembersInjector's static setters. All three providers are kept from
 * construction and each one is resolved once per get().
 */
package me.redcircle.yahlla.mvp.model.main.me.personal;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchContractModel_Factory implements Factory<SearchContractModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchContractModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SearchContractModel get() {
    // Constructor injection runs first; the field setters that follow need this instance to exist.
    SearchContractModel instance = new SearchContractModel(repositoryManagerProvider.get());
    SearchContractModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SearchContractModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without resolving them; values are only fetched when get() is called.
   */
  public static SearchContractModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchContractModel_Factory((repositoryManagerProvider), (mGsonProvider), (mApplicationProvider));
  }

  /**
   * Skips field injection, so a model built here has no Gson or Application until something
   * injects them.
   */
  public static SearchContractModel newInstance(IRepositoryManager repositoryManager) {
    return new SearchContractModel(repositoryManager);
  }
}
