/*
 * Binds the adapter_feedback_photo layout, whose root is itself the only bound view, so
 * idImageView and getRoot() return the same ImageView. Both inflate overloads end in bind, which
 * does no id lookup and only checks and casts the root.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterFeedbackPhotoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView idImageView;

  private AdapterFeedbackPhotoBinding(@NonNull ImageView rootView,
      @NonNull ImageView idImageView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFeedbackPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeedbackPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the ImageView and not parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_feedback_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFeedbackPhotoBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView idImageView = (ImageView) rootView;

    return new AdapterFeedbackPhotoBinding((ImageView) rootView, idImageView);
  }
}
