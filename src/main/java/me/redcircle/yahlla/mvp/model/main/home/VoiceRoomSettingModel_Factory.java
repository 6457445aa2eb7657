/*
 * Dagger factory for VoiceRoomSettingModel. Every get call creates a new model from the repository
 * manager provider, then injects Gson and Application through
 * VoiceRoomSettingModel_MembersInjector's static methods, querying each provider each time. The
 * static create just stores the three providers. newInstance constructs a model from a repository
 * manager only, leaving its two injected fields unassigned.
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
public final class VoiceRoomSettingModel_Factory implements Factory<VoiceRoomSettingModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public VoiceRoomSettingModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public VoiceRoomSettingModel get() {
    // The order matters: the fields can only be assigned after the constructor returns the
    // instance.
    VoiceRoomSettingModel instance = new VoiceRoomSettingModel(repositoryManagerProvider.get());
    VoiceRoomSettingModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    VoiceRoomSettingModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static VoiceRoomSettingModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new VoiceRoomSettingModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // The result has not had mGson or mApplication assigned, so the caller must inject them before
  // the model uses either.
  public static VoiceRoomSettingModel newInstance(IRepositoryManager repositoryManager) {
    return new VoiceRoomSettingModel(repositoryManager);
  }
}
