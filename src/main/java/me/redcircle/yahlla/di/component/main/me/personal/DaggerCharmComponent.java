/*
 * Builds CharmFragment's presenter and everything it depends on. The Builder requires a
 * CharmModule and an AppComponent. initialize wires the providers: app-wide objects come from the
 * AppComponent through small adapter classes on every get. The model, the contract bindings and
 * the presenter are wrapped in DoubleCheck, so each is created once per component. inject stores
 * the presenter in the fragment.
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

import me.redcircle.yahlla.di.module.main.me.personal.CharmModule;
import me.redcircle.yahlla.di.module.main.me.personal.CharmModule_ProvideCharmModelFactory;
import me.redcircle.yahlla.di.module.main.me.personal.CharmModule_ProvideCharmViewFactory;
import me.redcircle.yahlla.mvp.contract.main.me.personal.CharmContract;
import me.redcircle.yahlla.mvp.model.main.me.personal.CharmModel;
import me.redcircle.yahlla.mvp.model.main.me.personal.CharmModel_Factory;
import me.redcircle.yahlla.mvp.presenter.main.me.personal.CharmPresenter;
import me.redcircle.yahlla.mvp.presenter.main.me.personal.CharmPresenter_Factory;
import me.redcircle.yahlla.mvp.ui.BaseFragment_MembersInjector;
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.CharmFragment;

/**
 * Every provider field is set once, in initialize, before the component can be used.
 */
public final class DaggerCharmComponent implements CharmComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<CharmModel> charmModelProvider;

  private Provider<CharmContract.Model> provideCharmModelProvider;

  private Provider<CharmContract.View> provideCharmViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<CharmPresenter> charmPresenterProvider;

  /**
   * Only Builder.build calls this, after checking that both inputs are set.
   */
  private DaggerCharmComponent(CharmModule charmModuleParam, AppComponent appComponentParam) {
    initialize(charmModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CharmModule charmModuleParam, final AppComponent appComponentParam) {
    // This adapter and the next two are not cached: each get asks the AppComponent again.
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // DoubleCheck memoises: the first get builds CharmModel from the repository manager, Gson and
    // Application, and later gets return that same instance.
    this.charmModelProvider = DoubleCheck.provider(CharmModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module's contract Model is built from the cached CharmModel, so both resolve to one
    // model object.
    this.provideCharmModelProvider = DoubleCheck.provider(CharmModule_ProvideCharmModelFactory.create(charmModuleParam, charmModelProvider));
    // The View comes from the module alone, with no other dependency.
    this.provideCharmViewProvider = DoubleCheck.provider(CharmModule_ProvideCharmViewFactory.create(charmModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The presenter is built once per component, so injecting two fragments with the same
    // component gives both the same presenter.
    this.charmPresenterProvider = DoubleCheck.provider(CharmPresenter_Factory.create(provideCharmModelProvider, provideCharmViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(CharmFragment charmFragment) {
    injectCharmFragment(charmFragment);
  }

  private CharmFragment injectCharmFragment(CharmFragment instance) {
    // The first injection triggers creation of the whole chain: presenter, model and view.
    BaseFragment_MembersInjector.injectMPresenter(instance, charmPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CharmModule charmModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder charmModule(CharmModule charmModule) {
      // A null is rejected when it is set, not later at build.
      this.charmModule = Preconditions.checkNotNull(charmModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /** Returns a new {@link CharmComponent} built from the arguments set. */
    public CharmComponent build() {
      // If either input was never set, build throws IllegalStateException naming the missing
      // class.
      Preconditions.checkBuilderRequirement(charmModule, CharmModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCharmComponent(charmModule, appComponent);
    }
  }

  /**
   * Wraps one AppComponent method as a Provider; the classes below follow the same pattern.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from the component fails right here with this message, not later inside a factory.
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
      // Used by both the model and the presenter, and fetched from the AppComponent on each call.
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
      // Used only by the presenter.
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
      // Used only by the presenter.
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
      // Used only by the presenter; like the other adapters, it is not cached.
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
