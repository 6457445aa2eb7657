/*
 * Supplies MainContract2.Model instances. Each get() asks the MainModel2 provider for a model,
 * hands it to MainModule2.provideMainModel2, and returns the result only if it is non-null.
 */
package me.redcircle.yahlla.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.contract.MainContract2;
import me.redcircle.yahlla.mvp.model.MainModel2;

public final class MainModule2_ProvideMainModel2Factory implements Factory<MainContract2.Model> {
  private final MainModule2 module;

  private final Provider<MainModel2> modelProvider;

  public MainModule2_ProvideMainModel2Factory(
      MainModule2 module, Provider<MainModel2> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainContract2.Model get() {
    // The provider is asked again on every call; whether the same MainModel2 comes back depends on
    // that provider's scope.
    return provideMainModel2(module, modelProvider.get());
  }

  public static MainModule2_ProvideMainModel2Factory create(
      MainModule2 module, Provider<MainModel2> modelProvider) {
    return new MainModule2_ProvideMainModel2Factory(module, modelProvider);
  }

  public static MainContract2.Model provideMainModel2(MainModule2 instance, MainModel2 model) {
    // A null from the module method raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideMainModel2(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
