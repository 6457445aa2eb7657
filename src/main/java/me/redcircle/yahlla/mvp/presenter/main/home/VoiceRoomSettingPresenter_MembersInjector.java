/*
 * Fills the four injected fields of an existing VoiceRoomSettingPresenter by assigning each
 * provider's value directly to its field. injectMembers takes one value from each provider per
 * call, in the order error handler, app manager, application, image loader. The static inject
 * methods set single fields without an injector instance; VoiceRoomSettingPresenter_Factory calls
 * them right after construction.
 */
package me.redcircle.yahlla.mvp.presenter.main.home;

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
public final class VoiceRoomSettingPresenter_MembersInjector implements MembersInjector<VoiceRoomSettingPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public VoiceRoomSettingPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<VoiceRoomSettingPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider) {
    return new VoiceRoomSettingPresenter_MembersInjector(mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider, mImageLoaderProvider);
  }

  @Override
  public void injectMembers(VoiceRoomSettingPresenter instance) {
    // Each call asks every provider again, so injecting twice may replace fields with new values.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
  }

  // This is plain field assignment, so the presenter's field must be reachable from this package.
  // Any value, null included, is stored as given.
  public static void injectMErrorHandler(VoiceRoomSettingPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(VoiceRoomSettingPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMApplication(VoiceRoomSettingPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(VoiceRoomSettingPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }
}
