/*
 * Binds the adapter_user_detail_badge layout, whose root view is a single ImageView. That root is
 * exposed both as getRoot and as idImageView. bind does no searching, only a null check and a
 * cast.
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
 * Badge list
 */
public final class AdapterUserDetailBadgeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView idImageView;

  private AdapterUserDetailBadgeBinding(@NonNull ImageView rootView,
      @NonNull ImageView idImageView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUserDetailBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserDetailBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_user_detail_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUserDetailBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is stored in both fields. A non-ImageView root fails this cast with
    // ClassCastException before any binding is built.
    ImageView idImageView = (ImageView) rootView;
    return new AdapterUserDetailBadgeBinding((ImageView) rootView, idImageView);
  }
}
