/*
 * Wraps a layout whose root is a RelativeLayout holding a single child view, exposed as a plain
 * View. inflate can attach the new root to a parent before binding it, and bind fails with an
 * exception naming the child's id if that child is missing.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ViewDotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, the type findViewById returns here, so callers can use only View methods
   * on it without casting.
   */
  @NonNull
  public final View vDot;

  private ViewDotBinding(@NonNull RelativeLayout rootView, @NonNull View vDot) {
    this.rootView = rootView;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies LayoutParams during inflation. Attaching happens only when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static ViewDotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDotBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // With a single lookup, a break here always means v_dot was not found.
    missingId: {
      id = R.id.v_dot;
      View vDot = rootView.findViewById(R.id.v_dot);
      if (vDot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when the
      // child was found.
      return new ViewDotBinding((RelativeLayout) rootView, vDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
