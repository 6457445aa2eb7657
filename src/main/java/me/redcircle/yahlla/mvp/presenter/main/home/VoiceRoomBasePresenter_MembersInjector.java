/*
 * Fills the four injected fields of an existing VoiceRoomBasePresenter by assigning each
 * provider's value directly to its field. injectMembers takes one value from each provider per
 * call and sets them in a fixed order. The static inject methods set single fields without an
 * injector instance; VoiceRoomBasePresenter_Factory calls them right after construction.
 */
package me.redcircle.yahlla.mvp.presenter.main.home;

// For the class in VoiceRoomBasePresenter.2.kt: its @Inject constructor and @Inject fields.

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
public final class VoiceRoomBasePresenter_MembersInjector implements MembersInjector<VoiceRoomBasePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public VoiceRoomBasePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<VoiceRoomBasePresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new VoiceRoomBasePresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(VoiceRoomBasePresenter instance) {
    // Each call asks every provider again, so injecting twice may replace fields with new values.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  // This is plain field assignment, so the presenter's field must be reachable from this package.
  // Any value, null included, is stored as given.
  public static void injectMErrorHandler(VoiceRoomBasePresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(VoiceRoomBasePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(VoiceRoomBasePresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(VoiceRoomBasePresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
