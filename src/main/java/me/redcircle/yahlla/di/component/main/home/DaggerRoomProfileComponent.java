/*
 * Builds the component for RoomProfileFragment. A Builder collects a required AppComponent and an
 * optional RoomProfileModule, and build() returns a RoomProfileComponent whose inject method takes
 * the fragment.
 */
package me.redcircle.yahlla.di.component.main.home;

import com.jess.arms.di.component.AppComponent;

import dagger.internal.Preconditions;

import me.redcircle.yahlla.di.module.main.home.RoomProfileModule;
import me.redcircle.yahlla.mvp.ui.activity.main.home.RoomProfileFragment;

public final class DaggerRoomProfileComponent implements RoomProfileComponent {
  private DaggerRoomProfileComponent(AppComponent appComponentParam) {}

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RoomProfileFragment roomProfileFragment) {}

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    @Deprecated
    public Builder roomProfileModule(RoomProfileModule roomProfileModule) {
      // A null module raises NullPointerException; a non-null one returns this builder for
      // chaining.
      Preconditions.checkNotNull(roomProfileModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at once, so build() never sees a null that was set explicitly.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /** Returns a new {@link RoomProfileComponent} built from the arguments set. */
    public RoomProfileComponent build() {
      // Calling build() without a prior appComponent() fails here instead of creating a component.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRoomProfileComponent(appComponent);
    }
  }
}
