/*
 * Supplies VoiceRoomBaseContract.Model for injection. get() obtains a VoiceRoomBaseModel from the
 * provider given at construction, passes it to VoiceRoomBaseModule.provideVoiceRoomBaseModel, and
 * returns the module's result after a non-null check.
 */
package me.redcircle.yahlla.di.module.main.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomBaseContract;
import me.redcircle.yahlla.mvp.model.main.home.VoiceRoomBaseModel;

public final class VoiceRoomBaseModule_ProvideVoiceRoomBaseModelFactory
    implements Factory<VoiceRoomBaseContract.Model> {
  private final VoiceRoomBaseModule module;

  /**
   * Holding a provider instead of a model means the model is only obtained when get() runs, not
   * when the factory is built.
   */
  private final Provider<VoiceRoomBaseModel> modelProvider;

  public VoiceRoomBaseModule_ProvideVoiceRoomBaseModelFactory(
      VoiceRoomBaseModule module, Provider<VoiceRoomBaseModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public VoiceRoomBaseContract.Model get() {
    return provideVoiceRoomBaseModel(module, modelProvider.get());
  }

  public static VoiceRoomBaseModule_ProvideVoiceRoomBaseModelFactory create(
      VoiceRoomBaseModule module, Provider<VoiceRoomBaseModel> modelProvider) {
    return new VoiceRoomBaseModule_ProvideVoiceRoomBaseModelFactory(module, modelProvider);
  }

  public static VoiceRoomBaseContract.Model provideVoiceRoomBaseModel(
      VoiceRoomBaseModule instance, VoiceRoomBaseModel model) {
    // A null from the module method stops here with NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideVoiceRoomBaseModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
