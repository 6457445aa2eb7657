/*
 * Wraps the adapter_my_theme_v2 layout, which exposes no child views, only its ConstraintLayout
 * root. bind does no lookups; it only checks and casts the root.
 */
package com.calverex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calverex.common.R;

public final class AdapterMyThemeV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AdapterMyThemeV2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyThemeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyThemeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_my_theme_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyThemeV2Binding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no lookups, a root of the wrong type is caught only by this cast, which throws
    // ClassCastException.
    return new AdapterMyThemeV2Binding((ConstraintLayout) rootView);
  }
}
