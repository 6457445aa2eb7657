/*
 * Dagger factory for VoiceRoomBaseModel. Each get call builds a new model from the repository
 * manager's provider, then fills its Gson and Application fields using
 * VoiceRoomBaseModel_MembersInjector's static setters. All three providers are queried on every
 * call. The static create only wraps providers. newInstance returns a model built from the
 * repository manager alone, without the two fields.
 */
package me.redcircle.yahlla.mvp.model.main.home;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class VoiceRoomBaseModel_Factory implements Factory<VoiceRoomBaseModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public VoiceRoomBaseModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public VoiceRoomBaseModel get() {
    // The instance must exist before the injector calls below, which assign fields on it.
    VoiceRoomBaseModel instance = new VoiceRoomBaseModel(repositoryManagerProvider.get());
    VoiceRoomBaseModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    VoiceRoomBaseModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static VoiceRoomBaseModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new VoiceRoomBaseModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Skips field injection, so a caller using this must set mGson and mApplication itself before
  // relying on them.
  public static VoiceRoomBaseModel newInstance(IRepositoryManager repositoryManager) {
    return new VoiceRoomBaseModel(repositoryManager);
  }
}
