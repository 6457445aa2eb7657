/*
 * Wraps a ConstraintLayout root holding three image views and exposes them as final fields.
 * Callers either inflate the layout through one of the two inflate methods or pass an existing
 * view to bind. Both routes end in bind, which checks every child before constructing the holder.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterPopularMarqueeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final ImageView ivPopularBannerAvatarFrame;

  @NonNull
  public final ImageView ivPopularBannerBg;

  private AdapterPopularMarqueeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idImageView, @NonNull ImageView ivPopularBannerAvatarFrame,
      @NonNull ImageView ivPopularBannerBg) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.ivPopularBannerAvatarFrame = ivPopularBannerAvatarFrame;
    this.ivPopularBannerBg = ivPopularBannerBg;
  }

  /**
   * Returns the root cast once in bind, typed as ConstraintLayout so callers can use its layout
   * API without casting again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPopularMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPopularMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given, so the parent's LayoutParams are
    // applied but addView runs only on request.
    View root = inflater.inflate(R.layout.adapter_popular_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPopularMarqueeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The first id comes from another package's R class and the other two from this package's R,
      // so the layout must carry children with ids from both.
      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = R.id.iv_popular_banner_avatar_frame;
      ImageView ivPopularBannerAvatarFrame = rootView.findViewById(id);
      if (ivPopularBannerAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_popular_banner_bg;
      ImageView ivPopularBannerBg = rootView.findViewById(id);
      if (ivPopularBannerBg == null) {
        break missingId;
      }

      return new AdapterPopularMarqueeBinding((ConstraintLayout) rootView, idImageView,
          ivPopularBannerAvatarFrame, ivPopularBannerBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
