/*
 * Creates EditProfilePresenter objects for dependency injection. get() passes a model and a view
 * from two providers to the constructor. It then uses EditProfilePresenter_MembersInjector's
 * static methods to set the four lateinit fields: error handler, Application, image loader and app
 * manager. Providers are read again on every get() and no presenter is kept, so each call returns
 * a new object. create() builds the factory from six providers in constructor order, and
 * newInstance() runs the constructor alone.
 */
package me.redcircle.yahlla.mvp.presenter.main.me.personal;

// EditProfilePresenter is not in the source yet: this is written for a presenter of the MVPArms template, as the app's other
// presenters are (@Inject constructor(model, rootView) and @Inject fields mErrorHandler, mApplication,
// mImageLoader, mAppManager).

import android.app.Application;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.contract.main.me.personal.EditProfileContract;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
  // The model and view providers feed the constructor; the four after them feed field injection.
  private final Provider<EditProfileContract.Model> modelProvider;

  private final Provider<EditProfileContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public EditProfilePresenter_Factory(Provider<EditProfileContract.Model> modelProvider, Provider<EditProfileContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // The constructor takes only model and view; the remaining dependencies are fields, so they
    // can only be written after construction.
    EditProfilePresenter instance = new EditProfilePresenter(modelProvider.get(), rootViewProvider.get());
    // The presenter's constructor reads none of these fields, so their order does not matter. All
    // four must be set before any request method runs.
    EditProfilePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    EditProfilePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    EditProfilePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    EditProfilePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static EditProfilePresenter_Factory create(Provider<EditProfileContract.Model> modelProvider, Provider<EditProfileContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new EditProfilePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Leaves all four lateinit fields unset; reading one before it is injected throws
  // UninitializedPropertyAccessException.
  public static EditProfilePresenter newInstance(EditProfileContract.Model model, EditProfileContract.View rootView) {
    return new EditProfilePresenter(model, rootView);
  }
}
