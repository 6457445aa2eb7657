/*
 * Builds the object graph behind the profile-editing activity and injects its presenter. A caller
 * sets an EditProfileModule and an AppComponent on the Builder. build() checks both and runs
 * initialize, which only wires Provider objects together without creating anything. The first
 * inject call pulls the presenter, which in turn pulls the contract model, the concrete model, the
 * view and the shared app-wide services from AppComponent. The presenter, both model providers and
 * the view provider are wrapped in DoubleCheck, so each of those objects is made once per
 * component instance. The AppComponent providers ask the AppComponent again on every get.
 */
package me.redcircle.yahlla.di.component.main.me.personal;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.redcircle.yahlla.di.module.main.me.personal.EditProfileModule;
import me.redcircle.yahlla.di.module.main.me.personal.EditProfileModule_ProvideEditProfileModelFactory;
import me.redcircle.yahlla.di.module.main.me.personal.EditProfileModule_ProvideEditProfileViewFactory;
import me.redcircle.yahlla.mvp.contract.main.me.personal.EditProfileContract;
import me.redcircle.yahlla.mvp.model.main.me.personal.EditProfileModel;
import me.redcircle.yahlla.mvp.model.main.me.personal.EditProfileModel_Factory;
import me.redcircle.yahlla.mvp.presenter.main.me.personal.EditProfilePresenter;
import me.redcircle.yahlla.mvp.presenter.main.me.personal.EditProfilePresenter_Factory;
import me.redcircle.yahlla.mvp.ui.BaseActivity_MembersInjector;
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.EditProfileActivity;

public final class DaggerEditProfileComponent implements EditProfileComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Holds the concrete model. The module's provider below takes it and turns it into the
   * EditProfileContract.Model the presenter receives, so the presenter sees only the contract
   * type.
   */
  private Provider<EditProfileModel> editProfileModelProvider;

  private Provider<EditProfileContract.Model> provideEditProfileModelProvider;

  private Provider<EditProfileContract.View> provideEditProfileViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<EditProfilePresenter> editProfilePresenterProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already rejected a missing
   * module or AppComponent; initialize therefore never sees null arguments.
   */
  private DaggerEditProfileComponent(EditProfileModule editProfileModuleParam, AppComponent appComponentParam) {
    initialize(editProfileModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final EditProfileModule editProfileModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.editProfileModelProvider = DoubleCheck.provider(EditProfileModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideEditProfileModelProvider = DoubleCheck.provider(EditProfileModule_ProvideEditProfileModelFactory.create(editProfileModuleParam, editProfileModelProvider));
    this.provideEditProfileViewProvider = DoubleCheck.provider(EditProfileModule_ProvideEditProfileViewFactory.create(editProfileModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The presenter takes six providers. The application provider is shared with the model factory
    // above, and since it is not cached, each use asks the AppComponent for the Application again.
    this.editProfilePresenterProvider = DoubleCheck.provider(EditProfilePresenter_Factory.create(provideEditProfileModelProvider, provideEditProfileViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(EditProfileActivity editProfileActivity) {
    injectEditProfileActivity(editProfileActivity);
  }

  /**
   * Asking editProfilePresenterProvider for its value creates the whole chain on the first call
   * and returns the cached presenter afterwards. So injecting two activities with one component
   * gives both the same presenter and the same view from the module, while building a new
   * component gives a new presenter.
   */
  private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, editProfilePresenterProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build(). Each rejects null at once with a
   * NullPointerException, and build() throws IllegalStateException naming the missing class if
   * either was never set.
   */
  public static final class Builder {
    private EditProfileModule editProfileModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder editProfileModule(EditProfileModule editProfileModule) {
      this.editProfileModule = Preconditions.checkNotNull(editProfileModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /** Returns a new {@link EditProfileComponent} built from the arguments set. */
    public EditProfileComponent build() {
      Preconditions.checkBuilderRequirement(editProfileModule, EditProfileModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerEditProfileComponent(editProfileModule, appComponent);
    }
  }

  /**
   * Adapts one AppComponent method to a Provider: get calls the method each time and throws a
   * NullPointerException with the given message if it returns null. The five classes below follow
   * the same pattern for gson, application, rxErrorHandler, imageLoader and appManager.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_imageLoader implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
