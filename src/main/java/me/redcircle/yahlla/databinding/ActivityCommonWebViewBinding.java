/*
 * Inflates the activity_common_web_view layout, whose LinearLayout root is also the single view
 * the holder exposes as layoutShowWeb. bind performs no child lookups; it only checks the root for
 * null and casts it.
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

public final class ActivityCommonWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutShowWeb;

  private ActivityCommonWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutShowWeb) {
    this.rootView = rootView;
    this.layoutShowWeb = layoutShowWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebViewBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure bind reports, and the message
    // is simply "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutShowWeb is the root itself, so it and getRoot() return the same object; a root that is
    // not a LinearLayout throws ClassCastException.
    LinearLayout layoutShowWeb = (LinearLayout) rootView;

    return new ActivityCommonWebViewBinding((LinearLayout) rootView, layoutShowWeb);
  }
}
