/*
 * Supplies MainContract2.View by calling MainModule2.provideMainView2 on the stored module each
 * time get() runs, and rejects a null result.
 */
package me.redcircle.yahlla.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.redcircle.yahlla.mvp.contract.MainContract2;

public final class MainModule2_ProvideMainView2Factory implements Factory<MainContract2.View> {
  private final MainModule2 module;

  public MainModule2_ProvideMainView2Factory(MainModule2 module) {
    this.module = module;
  }

  @Override
  public MainContract2.View get() {
    return provideMainView2(module);
  }

  public static MainModule2_ProvideMainView2Factory create(MainModule2 module) {
    return new MainModule2_ProvideMainView2Factory(module);
  }

  public static MainContract2.View provideMainView2(MainModule2 instance) {
    // The module's view is returned as is; a null triggers NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        instance.provideMainView2(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
