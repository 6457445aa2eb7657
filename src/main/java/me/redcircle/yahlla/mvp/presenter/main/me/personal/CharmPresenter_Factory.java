/*
 * Builds CharmPresenter objects for dependency injection. get() passes a model and a view from two
 * providers to the constructor. It then passes an error handler, the Application, an image loader
 * and an app manager to CharmPresenter_MembersInjector's matching inject methods. All six
 * providers are stored at construction and read again on every get(), and the factory keeps no
 * presenter, so each call returns a new object. create() is the static way to build the factory,
 * and newInstance() only runs the constructor.
 */
package me.redcircle.yahlla.mvp.presenter.main.me.personal;

// CharmPresenter is not in the source yet: this is written for a presenter of the MVPArms template, as the app's other
// presenters are (@Inject constructor(model, rootView) and @Inject fields mErrorHandler, mApplication,
// mImageLoader, mAppManager).

import android.app.Application;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.contract.main.me.personal.CharmContract;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CharmPresenter_Factory implements Factory<CharmPresenter> {
  // The six providers are kept in the same order as the constructor parameters; the first two feed
  // the constructor and the last four feed field injection.
  private final Provider<CharmContract.Model> modelProvider;

  private final Provider<CharmContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CharmPresenter_Factory(Provider<CharmContract.Model> modelProvider, Provider<CharmContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public CharmPresenter get() {
    // The constructor comes first because the four inject calls below need an existing instance to
    // write into.
    CharmPresenter instance = new CharmPresenter(modelProvider.get(), rootViewProvider.get());
    // Each provider is read once per get(), so a provider that hands out new objects gives each
    // presenter its own.
    CharmPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    CharmPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    CharmPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    CharmPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static CharmPresenter_Factory create(Provider<CharmContract.Model> modelProvider, Provider<CharmContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new CharmPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Skips the four field injections, so this presenter has no error handler, Application, image
  // loader or app manager until they are set some other way.
  public static CharmPresenter newInstance(CharmContract.Model model, CharmContract.View rootView) {
    return new CharmPresenter(model, rootView);
  }
}
