/*
 * Dagger factory that produces a fresh CharmModel on every get() call. It first builds the model
 * with an IRepositoryManager through its constructor, then sets the Gson and Application fields
 * with CharmModel_MembersInjector's static helpers. Each of the three providers is held from
 * construction and queried once per get().
 */
package me.redcircle.yahlla.mvp.model.main.me.personal;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CharmModel_Factory implements Factory<CharmModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CharmModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CharmModel get() {
    // The constructor step must come first, because the two field assignments below need an
    // existing instance to write into.
    CharmModel instance = new CharmModel(repositoryManagerProvider.get());
    CharmModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CharmModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the given providers; none of them is resolved until get()
   * runs.
   */
  public static CharmModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CharmModel_Factory((repositoryManagerProvider), (mGsonProvider), (mApplicationProvider));
  }

  /**
   * Builds the model from an already resolved repository manager only, so mGson and mApplication
   * stay unset unless injected afterwards.
   */
  public static CharmModel newInstance(IRepositoryManager repositoryManager) {
    return new CharmModel(repositoryManager);
  }
}
