package me.redcircle.yahlla.di.component.main.home;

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

import me.redcircle.yahlla.di.module.main.home.VoiceRoomBaseModule;
import me.redcircle.yahlla.di.module.main.home.VoiceRoomBaseModule_ProvideVoiceRoomBaseModelFactory;
import me.redcircle.yahlla.di.module.main.home.VoiceRoomBaseModule_ProvideVoiceRoomBaseViewFactory;
import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomBaseContract;
import me.redcircle.yahlla.mvp.model.main.home.VoiceRoomBaseModel;
import me.redcircle.yahlla.mvp.model.main.home.VoiceRoomBaseModel_Factory;
import me.redcircle.yahlla.mvp.presenter.main.home.VoiceRoomBasePresenter;
import me.redcircle.yahlla.mvp.presenter.main.home.VoiceRoomBasePresenter_Factory;
import me.redcircle.yahlla.mvp.ui.BaseActivity_MembersInjector;
import me.redcircle.yahlla.mvp.ui.activity.main.home.VoiceRoomBaseActivity;

public final class DaggerVoiceRoomBaseComponent implements VoiceRoomBaseComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<VoiceRoomBaseModel> voiceRoomBaseModelProvider;

  private Provider<VoiceRoomBaseContract.Model> provideVoiceRoomBaseModelProvider;

  private Provider<VoiceRoomBaseContract.View> provideVoiceRoomBaseViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<VoiceRoomBasePresenter> voiceRoomBasePresenterProvider;

  private DaggerVoiceRoomBaseComponent(VoiceRoomBaseModule voiceRoomBaseModuleParam, AppComponent appComponentParam) {
    initialize(voiceRoomBaseModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final VoiceRoomBaseModule voiceRoomBaseModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.voiceRoomBaseModelProvider = DoubleCheck.provider(VoiceRoomBaseModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideVoiceRoomBaseModelProvider = DoubleCheck.provider(VoiceRoomBaseModule_ProvideVoiceRoomBaseModelFactory.create(voiceRoomBaseModuleParam, voiceRoomBaseModelProvider));
    this.provideVoiceRoomBaseViewProvider = DoubleCheck.provider(VoiceRoomBaseModule_ProvideVoiceRoomBaseViewFactory.create(voiceRoomBaseModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    this.voiceRoomBasePresenterProvider = DoubleCheck.provider(VoiceRoomBasePresenter_Factory.create(provideVoiceRoomBaseModelProvider, provideVoiceRoomBaseViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(VoiceRoomBaseActivity voiceRoomBaseActivity) {
    injectVoiceRoomBaseActivity(voiceRoomBaseActivity);
  }

  private VoiceRoomBaseActivity injectVoiceRoomBaseActivity(VoiceRoomBaseActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, voiceRoomBasePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private VoiceRoomBaseModule voiceRoomBaseModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder voiceRoomBaseModule(VoiceRoomBaseModule voiceRoomBaseModule) {
      this.voiceRoomBaseModule = Preconditions.checkNotNull(voiceRoomBaseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /** Returns a new {@link VoiceRoomBaseComponent} built from the arguments set. */
    public VoiceRoomBaseComponent build() {
      Preconditions.checkBuilderRequirement(voiceRoomBaseModule, VoiceRoomBaseModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVoiceRoomBaseComponent(voiceRoomBaseModule, appComponent);
    }
  }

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
