/*
 * Wraps the adapeter_img_18 layout in a ViewBinding; the layout's root is itself its single
 * ImageView. The inflate overloads build the view and pass it to bind, which needs no id lookup
 * because the root and idImageView are the same object.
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

public final class AdapeterImg18Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView idImageView;

  private AdapeterImg18Binding(@NonNull ImageView rootView, @NonNull ImageView idImageView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapeterImg18Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapeterImg18Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapeter_img_18, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapeterImg18Binding bind(@NonNull View rootView) {
    // No id lookup is done here, so a null root is the only case reported as missing; a root that
    // is not an ImageView fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView idImageView = (ImageView) rootView;

    return new AdapeterImg18Binding((ImageView) rootView, idImageView);
  }
}
