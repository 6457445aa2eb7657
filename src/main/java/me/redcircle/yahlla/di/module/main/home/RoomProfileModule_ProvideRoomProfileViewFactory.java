/*
 * Supplies RoomProfileContract.View from a stored RoomProfileModule. get() delegates to the static
 * provideRoomProfileView, which can also be called directly with any module instance.
 */
package me.redcircle.yahlla.di.module.main.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.redcircle.yahlla.mvp.contract.main.home.RoomProfileContract;

public final class RoomProfileModule_ProvideRoomProfileViewFactory
    implements Factory<RoomProfileContract.View> {
  private final RoomProfileModule module;

  public RoomProfileModule_ProvideRoomProfileViewFactory(RoomProfileModule module) {
    this.module = module;
  }

  @Override
  public RoomProfileContract.View get() {
    return provideRoomProfileView(module);
  }

  public static RoomProfileModule_ProvideRoomProfileViewFactory create(RoomProfileModule module) {
    return new RoomProfileModule_ProvideRoomProfileViewFactory(module);
  }

  public static RoomProfileContract.View provideRoomProfileView(RoomProfileModule instance) {
    // The module method runs again on each call, and a null result throws NullPointerException
    // instead of reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideRoomProfileView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
