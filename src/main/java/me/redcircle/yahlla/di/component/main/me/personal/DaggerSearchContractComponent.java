/*
 * Wires the presenter of the search-contract fragment and sets it on that fragment. The Builder
 * takes a SearchContractModule and the app-wide AppComponent, and initialize turns them into a
 * chain of Providers. The repository manager, Gson and Application from AppComponent feed the
 * concrete model, and the module maps that to SearchContractContract.Model and supplies the view.
 * The presenter combines these with the error handler, image loader and app manager. Nothing is
 * built until inject asks for the presenter, and DoubleCheck keeps one model, one view and one
 * presenter per component object.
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

import me.redcircle.yahlla.di.module.main.me.personal.SearchContractModule;
import me.redcircle.yahlla.di.module.main.me.personal.SearchContractModule_ProvideSearchContractModelFactory;
import me.redcircle.yahlla.di.module.main.me.personal.SearchContractModule_ProvideSearchContractViewFactory;
import me.redcircle.yahlla.mvp.contract.main.me.personal.SearchContractContract;
import me.redcircle.yahlla.mvp.model.main.me.personal.SearchContractModel;
import me.redcircle.yahlla.mvp.model.main.me.personal.SearchContractModel_Factory;
import me.redcircle.yahlla.mvp.presenter.main.me.personal.SearchContractPresenter;
import me.redcircle.yahlla.mvp.presenter.main.me.personal.SearchContractPresenter_Factory;
import me.redcircle.yahlla.mvp.ui.BaseFragment_MembersInjector;
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.SearchContractFragment;

/**
 * Each field is a Provider rather than a value, so holding this component costs no construction
 * until a fragment is injected.
 */
public final class DaggerSearchContractComponent implements SearchContractComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Holds the concrete model type; provideSearchContractModelProvider below feeds it through the
   * module to the contract type the presenter's factory expects.
   */
  private Provider<SearchContractModel> searchContractModelProvider;

  private Provider<SearchContractContract.Model> provideSearchContractModelProvider;

  private Provider<SearchContractContract.View> provideSearchContractViewProvider;

  /**
   * This and the two AppComponent-backed providers after it are not wrapped in DoubleCheck, so
   * whatever instances the AppComponent hands out, this component does not cache them itself.
   */
  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<SearchContractPresenter> searchContractPresenterProvider;

  private DaggerSearchContractComponent(SearchContractModule searchContractModuleParam, AppComponent appComponentParam) {
    initialize(searchContractModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SearchContractModule searchContractModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.searchContractModelProvider = DoubleCheck.provider(SearchContractModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideSearchContractModelProvider = DoubleCheck.provider(SearchContractModule_ProvideSearchContractModelFactory.create(searchContractModuleParam, searchContractModelProvider));
    this.provideSearchContractViewProvider = DoubleCheck.provider(SearchContractModule_ProvideSearchContractViewFactory.create(searchContractModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The presenter is wrapped in DoubleCheck: the first get builds it from all six providers, and
    // later gets return that same instance.
    this.searchContractPresenterProvider = DoubleCheck.provider(SearchContractPresenter_Factory.create(provideSearchContractModelProvider, provideSearchContractViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(SearchContractFragment searchContractFragment) {
    injectSearchContractFragment(searchContractFragment);
  }

  /**
   * Injecting a second fragment through the same component gives it the presenter made for the
   * first, since searchContractPresenterProvider is cached; a new component from the builder is
   * needed for a new presenter. Returns the instance it was given.
   */
  private SearchContractFragment injectSearchContractFragment(SearchContractFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, searchContractPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters can be called in either order and chained, since
   * each returns this. A null argument fails at once with a NullPointerException, and build()
   * fails with IllegalStateException if either setter was skipped.
   */
  public static final class Builder {
    private SearchContractModule searchContractModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder searchContractModule(SearchContractModule searchContractModule) {
      this.searchContractModule = Preconditions.checkNotNull(searchContractModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /** Returns a new {@link SearchContractComponent} built from the arguments set. */
    public SearchContractComponent build() {
      Preconditions.checkBuilderRequirement(searchContractModule, SearchContractModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSearchContractComponent(searchContractModule, appComponent);
    }
  }

  /**
   * get delegates to AppComponent.repositoryManager() on every call. A null result becomes a
   * NullPointerException carrying the message, so the model never receives a null repository
   * manager. The sibling adapters do the same for their own AppComponent method.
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
