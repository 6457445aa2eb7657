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

import me.redcircle.yahlla.di.module.main.home.VoiceRoomSettingModule;
import me.redcircle.yahlla.di.module.main.home.VoiceRoomSettingModule_ProvideVoiceRoomSettingModelFactory;
import me.redcircle.yahlla.di.module.main.home.VoiceRoomSettingModule_ProvideVoiceRoomSettingViewFactory;
import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomSettingContract;
import me.redcircle.yahlla.mvp.model.main.home.VoiceRoomSettingModel;
import me.redcircle.yahlla.mvp.model.main.home.VoiceRoomSettingModel_Factory;
import me.redcircle.yahlla.mvp.presenter.main.home.VoiceRoomSettingPresenter;
import me.redcircle.yahlla.mvp.presenter.main.home.VoiceRoomSettingPresenter_Factory;
import me.redcircle.yahlla.mvp.ui.BaseActivity_MembersInjector;
import me.redcircle.yahlla.mvp.ui.activity.main.home.VoiceRoomSettingActivity;

public final class DaggerVoiceRoomSettingComponent implements VoiceRoomSettingComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<VoiceRoomSettingModel> voiceRoomSettingModelProvider;

  private Provider<VoiceRoomSettingContract.Model> provideVoiceRoomSettingModelProvider;

  private Provider<VoiceRoomSettingContract.View> provideVoiceRoomSettingViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<VoiceRoomSettingPresenter> voiceRoomSettingPresenterProvider;

  private DaggerVoiceRoomSettingComponent(VoiceRoomSettingModule voiceRoomSettingModuleParam, AppComponent appComponentParam) {
    initialize(voiceRoomSettingModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final VoiceRoomSettingModule voiceRoomSettingModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.voiceRoomSettingModelProvider = DoubleCheck.provider(VoiceRoomSettingModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideVoiceRoomSettingModelProvider = DoubleCheck.provider(VoiceRoomSettingModule_ProvideVoiceRoomSettingModelFactory.create(voiceRoomSettingModuleParam, voiceRoomSettingModelProvider));
    this.provideVoiceRoomSettingViewProvider = DoubleCheck.provider(VoiceRoomSettingModule_ProvideVoiceRoomSettingViewFactory.create(voiceRoomSettingModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.voiceRoomSettingPresenterProvider = DoubleCheck.provider(VoiceRoomSettingPresenter_Factory.create(provideVoiceRoomSettingModelProvider, provideVoiceRoomSettingViewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider, imageLoaderProvider));
  }

  @Override
  public void inject(VoiceRoomSettingActivity voiceRoomSettingActivity) {
    injectVoiceRoomSettingActivity(voiceRoomSettingActivity);
  }

  private VoiceRoomSettingActivity injectVoiceRoomSettingActivity(VoiceRoomSettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, voiceRoomSettingPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private VoiceRoomSettingModule voiceRoomSettingModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder voiceRoomSettingModule(VoiceRoomSettingModule voiceRoomSettingModule) {
      this.voiceRoomSettingModule = Preconditions.checkNotNull(voiceRoomSettingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /** Returns a new {@link VoiceRoomSettingComponent} built from the arguments set. */
    public VoiceRoomSettingComponent build() {
      Preconditions.checkBuilderRequirement(voiceRoomSettingModule, VoiceRoomSettingModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVoiceRoomSettingComponent(voiceRoomSettingModule, appComponent);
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
}
