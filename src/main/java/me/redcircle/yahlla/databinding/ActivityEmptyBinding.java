/*
 * Binds the empty-screen layout, whose only required view is its root frame, so getRoot and the
 * idFrameLayout field return the same FrameLayout. Both inflate methods build the tree and pass it
 * to bind, which does no id lookup and only casts the root.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

/**
 * A view binding class for the layout resource {@code activity_empty.xml}.
 * This class implements {@link ViewBinding} for easy access to view references.
 */
@SuppressWarnings("unused")
public final class ActivityEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view corresponding to the layout resource {@code id_frame_layout}.
   */
  @NonNull
  public final FrameLayout idFrameLayout;

  private ActivityEmptyBinding(@NonNull FrameLayout rootView,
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
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; the view is added to it separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyBinding bind(@NonNull View rootView) {
    // This explicit check gives a named NullPointerException, because no child lookup follows that
    // would otherwise dereference the view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a FrameLayout.
    FrameLayout idFrameLayout = (FrameLayout) rootView;

    return new ActivityEmptyBinding((FrameLayout) rootView, idFrameLayout);
  }
}
