/*
 * Dagger factory that creates a new EditProfileModel each time get() is called. Construction takes
 * the IRepositoryManager; the Gson and Application fields are then set through the static setters
 * on EditProfileModel_MembersInjector. The providers are stored once and each is resolved on every
 * get(), so the returned model has all three dependencies filled.
 */
package me.redcircle.yahlla.mvp.model.main.me.personal;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileModel_Factory implements Factory<EditProfileModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public EditProfileModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public EditProfileModel get() {
    // The model has to be constructed before field injection, since the setters on the next lines
    // write into this instance.
    EditProfileModel instance = new EditProfileModel(repositoryManagerProvider.get());
    EditProfileModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    EditProfileModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public static EditProfileModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new EditProfileModel_Factory((repositoryManagerProvider), (mGsonProvider), (mApplicationProvider));
  }

  /**
   * Constructs the model with a repository manager alone; the Gson and Application fields remain
   * unset on the result.
   */
  public static EditProfileModel newInstance(IRepositoryManager repositoryManager) {
    return new EditProfileModel(repositoryManager);
  }
}
