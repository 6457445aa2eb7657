/*
 * Wraps a layout whose root is itself a GridView, with no child views to find. inflate creates it,
 * attaches it only on request, and passes it to bind, which checks only that the root is non-null
 * and is a GridView.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ViewGifVpGridviewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  private ViewGifVpGridviewBinding(@NonNull GridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGifVpGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to create LayoutParams. The root joins it only when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static ViewGifVpGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gif_vp_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGifVpGridviewBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. This check is the only null guard,
    // because casting null would succeed and leave the binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a GridView throws ClassCastException here.
    return new ViewGifVpGridviewBinding((GridView) rootView);
  }
}
