/*
 * Supplies VoiceRoomSettingContract.Model. The factory holds a VoiceRoomSettingModule and a
 * provider of VoiceRoomSettingModel. On each get() it takes a model from the provider, lets the
 * module turn it into the contract's Model, and rejects a null result.
 */
package me.redcircle.yahlla.di.module.main.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomSettingContract;
import me.redcircle.yahlla.mvp.model.main.home.VoiceRoomSettingModel;

public final class VoiceRoomSettingModule_ProvideVoiceRoomSettingModelFactory
    implements Factory<VoiceRoomSettingContract.Model> {
  private final VoiceRoomSettingModule module;

  /**
   * Read only inside get(), so building the factory does not create a model.
   */
  private final Provider<VoiceRoomSettingModel> modelProvider;

  public VoiceRoomSettingModule_ProvideVoiceRoomSettingModelFactory(
      VoiceRoomSettingModule module, Provider<VoiceRoomSettingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public VoiceRoomSettingContract.Model get() {
    return provideVoiceRoomSettingModel(module, modelProvider.get());
  }

  public static VoiceRoomSettingModule_ProvideVoiceRoomSettingModelFactory create(
      VoiceRoomSettingModule module, Provider<VoiceRoomSettingModel> modelProvider) {
    return new VoiceRoomSettingModule_ProvideVoiceRoomSettingModelFactory(module, modelProvider);
  }

  public static VoiceRoomSettingContract.Model provideVoiceRoomSettingModel(
      VoiceRoomSettingModule instance, VoiceRoomSettingModel model) {
    // The static form lets the same check run with any module and model pair; a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideVoiceRoomSettingModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
