/*
 * Dagger factory for RoomProfileModel. Each get call asks all three providers again: it builds a
 * new model from the repository manager, then sets the Gson and Application fields through the
 * members injector's static methods. The static create only wraps the providers. newInstance
 * builds the model from a repository manager alone and leaves the field injection to the caller.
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
public final class RoomProfileModel_Factory implements Factory<RoomProfileModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RoomProfileModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RoomProfileModel get() {
    // Construction must come first, because the two injector calls below write into this instance.
    RoomProfileModel instance = new RoomProfileModel(repositoryManagerProvider.get());
    RoomProfileModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RoomProfileModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static RoomProfileModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RoomProfileModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // No field injection is done here, so mGson and mApplication are not set by this method.
  public static RoomProfileModel newInstance(IRepositoryManager repositoryManager) {
    return new RoomProfileModel(repositoryManager);
  }
}
