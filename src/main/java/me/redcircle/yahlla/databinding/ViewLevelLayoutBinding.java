/*
 * Wraps view_level_layout, whose root is a LinearLayout with no child views referenced, so binding
 * only checks and casts the root. inflate builds the tree, optionally attaches it to a parent, and
 * hands it to bind.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

/**
 * A view binding class for the layout file view_level_layout.xml.
 */
public final class ViewLevelLayoutBinding implements ViewBinding {
  /** The root view of the view_level_layout.xml layout file. */
  @NonNull
  private final LinearLayout rootView;

  private ViewLevelLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the inflater returns it rather than the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_level_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLevelLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation. A non-null root of
    // another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewLevelLayoutBinding((LinearLayout) rootView);
  }
}
