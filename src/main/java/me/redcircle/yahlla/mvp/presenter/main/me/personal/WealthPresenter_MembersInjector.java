/*
 * Sets the four injectable fields of an existing WealthPresenter. injectMembers takes one value
 * from each stored provider and passes it to the static inject method for that field.
 * WealthPresenter_Factory calls those same static methods right after constructing a presenter.
 * Values are not cached, so calling injectMembers again fetches new ones and replaces the old.
 */
package me.redcircle.yahlla.mvp.presenter.main.me.personal;

// WealthPresenter is not in the source yet: this is written for a presenter of the MVPArms template, as the app's other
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
public final class WealthPresenter_MembersInjector implements MembersInjector<WealthPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public WealthPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  // Returned as the MembersInjector interface type, so callers only need injectMembers.
  public static MembersInjector<WealthPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new WealthPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(WealthPresenter instance) {
    // Each provider is asked once per call. If one throws, the fields after it are left as they
    // were.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(WealthPresenter instance, RxErrorHandler mErrorHandler) {
    // A plain field assignment from Java, so the field must be visible from this package.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(WealthPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(WealthPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(WealthPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
