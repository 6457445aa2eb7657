/*
 * Gives typed access to the layout_empty_user_detail_badge layout, whose root is a single
 * TextView. bind needs no child lookups and wraps the root both as rootView and as idTextView.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class LayoutEmptyUserDetailBadgeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView idTextView;

  private LayoutEmptyUserDetailBadgeBinding(@NonNull TextView rootView,
      @NonNull TextView idTextView) {
    this.rootView = rootView;
    this.idTextView = idTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyUserDetailBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyUserDetailBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_user_detail_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyUserDetailBadgeBinding bind(@NonNull View rootView) {
    // The null check fails with a NullPointerException named after the parameter, before the cast
    // can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must itself be a TextView, or this cast throws ClassCastException.
    TextView idTextView = (TextView) rootView;

    return new LayoutEmptyUserDetailBadgeBinding((TextView) rootView, idTextView);
  }
}
