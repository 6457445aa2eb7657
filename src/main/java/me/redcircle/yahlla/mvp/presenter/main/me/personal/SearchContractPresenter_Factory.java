/*
 * Produces SearchContractPresenter objects for dependency injection. get() passes a model and a
 * view from two providers to the constructor. It then calls
 * SearchContractPresenter_MembersInjector's static inject methods to set the error handler,
 * Application, image loader and app manager fields. All six providers are stored at construction
 * and read again on every get(). The factory holds no presenter, so each get() returns a new one.
 * create() builds the factory, and newInstance() is the constructor-only path.
 */
package me.redcircle.yahlla.mvp.presenter.main.me.personal;

// SearchContractPresenter is not in the source yet: this is written for a presenter of the MVPArms template, as the app's other
// presenters are (@Inject constructor(model, rootView) and @Inject fields mErrorHandler, mApplication,
// mImageLoader, mAppManager).

import android.app.Application;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.contract.main.me.personal.SearchContractContract;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SearchContractPresenter_Factory implements Factory<SearchContractPresenter> {
  // The first two providers feed the constructor; the remaining four feed the field writes in
  // get().
  private final Provider<SearchContractContract.Model> modelProvider;

  private final Provider<SearchContractContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public SearchContractPresenter_Factory(Provider<SearchContractContract.Model> modelProvider, Provider<SearchContractContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public SearchContractPresenter get() {
    // Constructor first, fields second, since the field writes need the object to exist.
    SearchContractPresenter instance = new SearchContractPresenter(modelProvider.get(), rootViewProvider.get());
    // Each of these four providers is read once per get(), so a provider that hands out new
    // objects gives each presenter its own.
    SearchContractPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SearchContractPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    SearchContractPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    SearchContractPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static SearchContractPresenter_Factory create(Provider<SearchContractContract.Model> modelProvider, Provider<SearchContractContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new SearchContractPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // The result's lateinit fields are unset; calling getContactList or giving before mErrorHandler
  // is injected throws UninitializedPropertyAccessException.
  public static SearchContractPresenter newInstance(SearchContractContract.Model model, SearchContractContract.View rootView) {
    return new SearchContractPresenter(model, rootView);
  }
}
