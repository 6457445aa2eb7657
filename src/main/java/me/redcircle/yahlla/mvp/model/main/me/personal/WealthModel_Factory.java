/*
 * Dagger factory that makes a new WealthModel on every get() call. The constructor receives the
 * IRepositoryManager, and WealthModel_MembersInjector's static setters then fill the Gson and
 * Application fields. The three providers are held from construction and each is queried once per
 * get().
 */
package me.redcircle.yahlla.mvp.model.main.me.personal;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WealthModel_Factory implements Factory<WealthModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WealthModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public WealthModel get() {
    // The object must exist before the field setters below can write into it.
    WealthModel instance = new WealthModel(repositoryManagerProvider.get());
    WealthModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    WealthModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Stores the providers only; nothing is resolved until get().
   */
  public static WealthModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new WealthModel_Factory((repositoryManagerProvider), (mGsonProvider), (mApplicationProvider));
  }

  /**
   * Uses the repository manager alone, so the result has no injected Gson or Application fields.
   */
  public static WealthModel newInstance(IRepositoryManager repositoryManager) {
    return new WealthModel(repositoryManager);
  }
}
