/*
 * Builds a VoiceRoomBasePresenter for dependency injection. get() calls the two-argument
 * constructor with the model and view from their providers. It then sets the error handler,
 * application, image loader and app manager fields through VoiceRoomBasePresenter_MembersInjector,
 * in that order. Each get() asks every provider again, so whether instances are shared depends on
 * the providers.
 */
package me.redcircle.yahlla.mvp.presenter.main.home;

// For the class in VoiceRoomBasePresenter.2.kt: its @Inject constructor and @Inject fields.

import android.app.Application;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomBaseContract;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class VoiceRoomBasePresenter_Factory implements Factory<VoiceRoomBasePresenter> {
  // Model and view go to the constructor; the four providers below feed fields set after
  // construction.
  private final Provider<VoiceRoomBaseContract.Model> modelProvider;

  private final Provider<VoiceRoomBaseContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public VoiceRoomBasePresenter_Factory(Provider<VoiceRoomBaseContract.Model> modelProvider, Provider<VoiceRoomBaseContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public VoiceRoomBasePresenter get() {
    // The fields are set only after the constructor returns, so the constructor cannot use them.
    VoiceRoomBasePresenter instance = new VoiceRoomBasePresenter(modelProvider.get(), rootViewProvider.get());
    VoiceRoomBasePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    VoiceRoomBasePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    VoiceRoomBasePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    VoiceRoomBasePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  // Only wraps the six providers; no provider is called until get().
  public static VoiceRoomBasePresenter_Factory create(Provider<VoiceRoomBaseContract.Model> modelProvider, Provider<VoiceRoomBaseContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new VoiceRoomBasePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Builds the presenter from the model and view only and sets none of the four injected fields.
  // They must be filled separately, for example by VoiceRoomBasePresenter_MembersInjector.
  public static VoiceRoomBasePresenter newInstance(VoiceRoomBaseContract.Model model, VoiceRoomBaseContract.View rootView) {
    return new VoiceRoomBasePresenter(model, rootView);
  }
}
