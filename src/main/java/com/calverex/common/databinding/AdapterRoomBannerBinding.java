/*
 * Binds the adapter_room_banner layout, whose root view is an ImageView and also the only view
 * exposed. No lookup by ID happens, so bind cannot fail for a missing child.
 */
package com.calverex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.common.R;

/**
 * Room banner
 */
public final class AdapterRoomBannerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView idImageView;

  private AdapterRoomBannerBinding(@NonNull ImageView rootView, @NonNull ImageView idImageView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRoomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRoomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_room_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRoomBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the exposed image, so idImageView and getRoot return the same object, and
    // a change to one is a change to the other. A root that is not an ImageView throws
    // ClassCastException here.
    ImageView idImageView = (ImageView) rootView;
    return new AdapterRoomBannerBinding((ImageView) rootView, idImageView);
  }
}
