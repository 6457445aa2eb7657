/*
 * Fills the four injected fields of an existing EditProfilePresenter. injectMembers reads one
 * value from each provider and hands it to the matching static inject method. The static methods
 * can also be called on their own with ready values, as EditProfilePresenter_Factory does right
 * after constructing a presenter. No value is cached, so each injectMembers call fetches new
 * values and overwrites the fields.
 */
package me.redcircle.yahlla.mvp.presenter.main.me.personal;

// EditProfilePresenter is not in the source yet: this is written for a presenter of the MVPArms template, as the app's other
// presenters are (@Inject constructor(model, rootView) and @Inject fields mErrorHandler, mApplication,
// mImageLoader, mAppManager).

import android.app.Application;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EditProfilePresenter_MembersInjector implements MembersInjector<EditProfilePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public EditProfilePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  // Returned as the MembersInjector interface type, so callers depend only on injectMembers.
  public static MembersInjector<EditProfilePresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new EditProfilePresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(EditProfilePresenter instance) {
    // Each provider is read once per call. If one throws, the fields after it keep their previous
    // state.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(EditProfilePresenter instance, RxErrorHandler mErrorHandler) {
    // A direct field write works from Java because a Kotlin lateinit var exposes its backing field
    // with the visibility of its setter, which is public here.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(EditProfilePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(EditProfilePresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(EditProfilePresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
