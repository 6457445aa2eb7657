/*
 * Binds the layout_empty_null layout, whose FrameLayout root is also the only view exposed, as
 * idFrameLayout. bind needs no lookups; it rejects a null root and casts the one it is given.
 */
package com.calverex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.common.R;

public final class LayoutEmptyNullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout idFrameLayout;

  private LayoutEmptyNullBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idFrameLayout) {
    this.rootView = rootView;
    this.idFrameLayout = idFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyNullBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frameLayout and the root are the same object, so views added to idFrameLayout are added to
    // getRoot as well. A root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout frameLayout = (FrameLayout) rootView;
    return new LayoutEmptyNullBinding((FrameLayout) rootView, frameLayout);
  }
}
