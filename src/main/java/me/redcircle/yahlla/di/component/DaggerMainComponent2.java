/*
 * Builds the component that Dagger uses for MainActivity. Callers get a Builder, must supply an
 * AppComponent, may pass a MainModule2, and then call build() to get a MainComponent2.
 */
package me.redcircle.yahlla.di.component;

import com.jess.arms.di.component.AppComponent;

import dagger.internal.Preconditions;

import me.redcircle.yahlla.di.module.MainModule2;
import me.redcircle.yahlla.mvp.ui.activity.MainActivity;

public final class DaggerMainComponent2 implements MainComponent2 {
  private DaggerMainComponent2(AppComponent appComponentParam) {}

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MainActivity mainActivity) {}

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    @Deprecated
    public Builder mainModule2(MainModule2 mainModule2) {
      // Throws NullPointerException on a null module; otherwise returns this builder so calls can
      // be chained.
      Preconditions.checkNotNull(mainModule2);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /** Returns a new {@link MainComponent2} built from the arguments set. */
    public MainComponent2 build() {
      // Fails here if appComponent() was never called, so that call must come before build().
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainComponent2(appComponent);
    }
  }
}
