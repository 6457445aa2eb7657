/*
 * Supplies RoomProfileContract.Model. The factory keeps a RoomProfileModule and a RoomProfileModel
 * provider, and each get() passes a model from that provider through the module's
 * provideRoomProfileModel, which must not return null.
 */
package me.redcircle.yahlla.di.module.main.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.contract.main.home.RoomProfileContract;
import me.redcircle.yahlla.mvp.model.main.home.RoomProfileModel;

public final class RoomProfileModule_ProvideRoomProfileModelFactory
    implements Factory<RoomProfileContract.Model> {
  private final RoomProfileModule module;

  private final Provider<RoomProfileModel> modelProvider;

  public RoomProfileModule_ProvideRoomProfileModelFactory(
      RoomProfileModule module, Provider<RoomProfileModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RoomProfileContract.Model get() {
    // The provider is queried on every get(), so the factory itself caches nothing.
    return provideRoomProfileModel(module, modelProvider.get());
  }

  public static RoomProfileModule_ProvideRoomProfileModelFactory create(
      RoomProfileModule module, Provider<RoomProfileModel> modelProvider) {
    // Same as calling the constructor with these two arguments.
    return new RoomProfileModule_ProvideRoomProfileModelFactory(module, modelProvider);
  }

  public static RoomProfileContract.Model provideRoomProfileModel(
      RoomProfileModule instance, RoomProfileModel model) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideRoomProfileModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
