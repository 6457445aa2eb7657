/*
 * Builds WealthPresenter objects for dependency injection. get() passes a model and a view from
 * two providers to the constructor. It then hands an error handler, the Application, an image
 * loader and an app manager to WealthPresenter_MembersInjector's static inject methods. The
 * providers are kept from construction and read on every get(). No presenter is stored, so each
 * call yields a new one. create() is the static builder for the factory, and newInstance() calls
 * the constructor without any field injection.
 */
package me.redcircle.yahlla.mvp.presenter.main.me.personal;

// WealthPresenter is not in the source yet: this is written for a presenter of the MVPArms template, as the app's other
// presenters are (@Inject constructor(model, rootView) and @Inject fields mErrorHandler, mApplication,
// mImageLoader, mAppManager).

import android.app.Application;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.contract.main.me.personal.WealthContract;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WealthPresenter_Factory implements Factory<WealthPresenter> {
  // The first two providers feed the constructor; the last four feed the inject calls in get().
  private final Provider<WealthContract.Model> modelProvider;

  private final Provider<WealthContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public WealthPresenter_Factory(Provider<WealthContract.Model> modelProvider, Provider<WealthContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public WealthPresenter get() {
    // Construction uses only the model and view; the next four lines set the rest on the built
    // object.
    WealthPresenter instance = new WealthPresenter(modelProvider.get(), rootViewProvider.get());
    // Each provider is read once per get(), and all four writes finish before the presenter is
    // returned.
    WealthPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    WealthPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    WealthPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    WealthPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static WealthPresenter_Factory create(Provider<WealthContract.Model> modelProvider, Provider<WealthContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new WealthPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Returns a presenter whose four injected fields are not set by this path; the caller must
  // inject them.
  public static WealthPresenter newInstance(WealthContract.Model model, WealthContract.View rootView) {
    return new WealthPresenter(model, rootView);
  }
}
