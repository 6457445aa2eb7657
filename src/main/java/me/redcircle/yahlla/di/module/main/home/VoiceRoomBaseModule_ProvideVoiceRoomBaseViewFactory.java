/*
 * Supplies VoiceRoomBaseContract.View. get() forwards the stored VoiceRoomBaseModule to the static
 * provideVoiceRoomBaseView, which calls the module and checks the result.
 */
package me.redcircle.yahlla.di.module.main.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomBaseContract;

public final class VoiceRoomBaseModule_ProvideVoiceRoomBaseViewFactory
    implements Factory<VoiceRoomBaseContract.View> {
  private final VoiceRoomBaseModule module;

  public VoiceRoomBaseModule_ProvideVoiceRoomBaseViewFactory(VoiceRoomBaseModule module) {
    this.module = module;
  }

  @Override
  public VoiceRoomBaseContract.View get() {
    return provideVoiceRoomBaseView(module);
  }

  public static VoiceRoomBaseModule_ProvideVoiceRoomBaseViewFactory create(
      VoiceRoomBaseModule module) {
    // Static shortcut equal to the constructor; it takes the module that every later get() will
    // use.
    return new VoiceRoomBaseModule_ProvideVoiceRoomBaseViewFactory(module);
  }

  public static VoiceRoomBaseContract.View provideVoiceRoomBaseView(VoiceRoomBaseModule instance) {
    // Null results are not passed on; they raise NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideVoiceRoomBaseView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
