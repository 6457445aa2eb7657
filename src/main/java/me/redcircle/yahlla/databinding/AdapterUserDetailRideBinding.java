/*
 * Binds the adapter_user_detail_ride layout, a FrameLayout root holding one ImageView. inflate
 * creates the views and calls bind, which needs exactly one child lookup and so checks it inline
 * rather than in a labeled block. The result exposes the root and the image as final fields.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterUserDetailRideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView idImageView;

  private AdapterUserDetailRideBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView idImageView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUserDetailRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserDetailRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is a separate addView call, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_user_detail_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUserDetailRideBinding bind(@NonNull View rootView) {
    // Since there is only one required child, a miss throws at once, with the ID resolved to its
    // resource name for the message.
    ImageView idImageView = rootView.findViewById(com.calverex.game.R.id.id_image_view);
    if (idImageView == null) {
      String missingId = rootView.getResources().getResourceName(com.calverex.game.R.id.id_image_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new AdapterUserDetailRideBinding((FrameLayout) rootView, idImageView);
  }
}
