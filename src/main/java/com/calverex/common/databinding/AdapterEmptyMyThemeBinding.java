/*
 * Binds the adapter_empty_my_theme layout, which exposes no child views, so the binding holds only
 * its ConstraintLayout root. inflate builds the tree and bind wraps it after a null check.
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

public final class AdapterEmptyMyThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AdapterEmptyMyThemeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEmptyMyThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEmptyMyThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_empty_my_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEmptyMyThemeBinding bind(@NonNull View rootView) {
    // With no ids to look up, a null root is the only missing-view case; a root of any other type
    // fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterEmptyMyThemeBinding((ConstraintLayout) rootView);
  }
}
