/*
 * Supplies VoiceRoomSettingContract.View by asking the stored VoiceRoomSettingModule for its view
 * on every get() call and refusing a null answer.
 */
package me.redcircle.yahlla.di.module.main.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomSettingContract;

public final class VoiceRoomSettingModule_ProvideVoiceRoomSettingViewFactory
    implements Factory<VoiceRoomSettingContract.View> {
  private final VoiceRoomSettingModule module;

  public VoiceRoomSettingModule_ProvideVoiceRoomSettingViewFactory(
      VoiceRoomSettingModule module) {
    this.module = module;
  }

  @Override
  public VoiceRoomSettingContract.View get() {
    // Nothing is cached here: each call reaches the module again, so any reuse of one view
    // instance is up to the module.
    return provideVoiceRoomSettingView(module);
  }

  public static VoiceRoomSettingModule_ProvideVoiceRoomSettingViewFactory create(
      VoiceRoomSettingModule module) {
    return new VoiceRoomSettingModule_ProvideVoiceRoomSettingViewFactory(module);
  }

  public static VoiceRoomSettingContract.View provideVoiceRoomSettingView(
      VoiceRoomSettingModule instance) {
    // Throws NullPointerException with the given message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideVoiceRoomSettingView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
