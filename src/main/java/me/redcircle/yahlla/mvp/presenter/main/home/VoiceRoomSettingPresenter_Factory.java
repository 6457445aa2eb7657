/*
 * Builds a VoiceRoomSettingPresenter for dependency injection. get() calls the two-argument
 * constructor with the model and view from their providers. It then sets the error handler, app
 * manager, application and image loader fields through VoiceRoomSettingPresenter_MembersInjector,
 * in that order. Each get() asks every provider again, so whether instances are shared depends on
 * the providers.
 */
package me.redcircle.yahlla.mvp.presenter.main.home;

import android.app.Application;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomSettingContract;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class VoiceRoomSettingPresenter_Factory implements Factory<VoiceRoomSettingPresenter> {
  // Model and view go to the constructor; the four providers below feed fields set after
  // construction.
  private final Provider<VoiceRoomSettingContract.Model> modelProvider;

  private final Provider<VoiceRoomSettingContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public VoiceRoomSettingPresenter_Factory(Provider<VoiceRoomSettingContract.Model> modelProvider, Provider<VoiceRoomSettingContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  @Override
  public VoiceRoomSettingPresenter get() {
    // The fields are set only after the constructor returns, so the constructor cannot use them.
    VoiceRoomSettingPresenter instance = new VoiceRoomSettingPresenter(modelProvider.get(), rootViewProvider.get());
    VoiceRoomSettingPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    VoiceRoomSettingPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    VoiceRoomSettingPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    VoiceRoomSettingPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    return instance;
  }

  // Only wraps the six providers; no provider is called until get().
  public static VoiceRoomSettingPresenter_Factory create(Provider<VoiceRoomSettingContract.Model> modelProvider, Provider<VoiceRoomSettingContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider) {
    return new VoiceRoomSettingPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider, mImageLoaderProvider);
  }

  // Builds the presenter from the model and view only and sets none of the four injected fields.
  // They must be filled separately, for example by VoiceRoomSettingPresenter_MembersInjector.
  public static VoiceRoomSettingPresenter newInstance(VoiceRoomSettingContract.Model model, VoiceRoomSettingContract.View rootView) {
    return new VoiceRoomSettingPresenter(model, rootView);
  }
}
