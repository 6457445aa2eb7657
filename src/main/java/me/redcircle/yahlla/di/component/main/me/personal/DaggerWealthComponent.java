/*
 * Supplies WealthFragment with its presenter. The builder checks that a WealthModule and an
 * AppComponent were given, and the constructor wires Providers for each piece the presenter needs.
 * The model is built from the repository manager, Gson and Application of AppComponent, then
 * passed through the module as WealthContract.Model. The view comes from the module, and the error
 * handler, image loader and app manager come from AppComponent. The model, view and presenter are
 * each created once per component object on first use, while values read from AppComponent are
 * fetched from it every time they are needed.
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

import me.redcircle.yahlla.di.module.main.me.personal.WealthModule;
import me.redcircle.yahlla.di.module.main.me.personal.WealthModule_ProvideWealthModelFactory;
import me.redcircle.yahlla.di.module.main.me.personal.WealthModule_ProvideWealthViewFactory;
import me.redcircle.yahlla.mvp.contract.main.me.personal.WealthContract;
import me.redcircle.yahlla.mvp.model.main.me.personal.WealthModel;
import me.redcircle.yahlla.mvp.model.main.me.personal.WealthModel_Factory;
import me.redcircle.yahlla.mvp.presenter.main.me.personal.WealthPresenter;
import me.redcircle.yahlla.mvp.presenter.main.me.personal.WealthPresenter_Factory;
import me.redcircle.yahlla.mvp.ui.BaseFragment_MembersInjector;
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WealthFragment;

public final class DaggerWealthComponent implements WealthComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached so that the module's provider below shares a single WealthModel per component.
   */
  private Provider<WealthModel> wealthModelProvider;

  private Provider<WealthContract.Model> provideWealthModelProvider;

  /**
   * The view provider takes only the module, so it can be wired without any AppComponent value.
   */
  private Provider<WealthContract.View> provideWealthViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * The one provider inject reads; every other field exists to feed its factory.
   */
  private Provider<WealthPresenter> wealthPresenterProvider;

  /**
   * Reached only through Builder.build().
   */
  private DaggerWealthComponent(WealthModule wealthModuleParam, AppComponent appComponentParam) {
    initialize(wealthModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final WealthModule wealthModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.wealthModelProvider = DoubleCheck.provider(WealthModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideWealthModelProvider = DoubleCheck.provider(WealthModule_ProvideWealthModelFactory.create(wealthModuleParam, wealthModelProvider));
    this.provideWealthViewProvider = DoubleCheck.provider(WealthModule_ProvideWealthViewFactory.create(wealthModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // Shares applicationProvider with the model factory; each reads the Application through the
    // AppComponent independently.
    this.wealthPresenterProvider = DoubleCheck.provider(WealthPresenter_Factory.create(provideWealthModelProvider, provideWealthViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(WealthFragment wealthFragment) {
    injectWealthFragment(wealthFragment);
  }

  /**
   * The first call here creates the presenter chain; a later call, even for another
   * WealthFragment, reuses the cached presenter. The instance is returned after the presenter is
   * set on it through BaseFragment's members injector.
   */
  private WealthFragment injectWealthFragment(WealthFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, wealthPresenterProvider.get());
    return instance;
  }

  /**
   * build() needs both values. A skipped setter makes it throw IllegalStateException naming
   * WealthModule or AppComponent, and passing null to a setter throws NullPointerException right
   * there.
   */
  public static final class Builder {
    private WealthModule wealthModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder wealthModule(WealthModule wealthModule) {
      this.wealthModule = Preconditions.checkNotNull(wealthModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /** Returns a new {@link WealthComponent} built from the arguments set. */
    public WealthComponent build() {
      // After these two checks pass, the constructor and initialize can take both arguments as
      // non-null.
      Preconditions.checkBuilderRequirement(wealthModule, WealthModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerWealthComponent(wealthModule, appComponent);
    }
  }

  /**
   * Reads AppComponent.repositoryManager() at each get, without caching. A null answer throws
   * NullPointerException with the message, as in each of the adapters that follow.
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

  /**
   * The last adapter. Its AppManager goes only to the presenter factory, unlike Application, which
   * both the model and presenter factories use.
   */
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
