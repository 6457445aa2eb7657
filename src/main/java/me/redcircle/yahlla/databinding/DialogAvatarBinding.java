/*
 * Binds the dialog_avatar layout, a RelativeLayout root holding a FrameLayout container, an avatar
 * image, an SVGAImageView and a name text view. inflate creates the view tree and calls bind,
 * which looks up all four children and builds the binding only if none is missing. The
 * fl_container ID comes from this module's R class, and the other three come from a different
 * package's R class.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

public final class DialogAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final SVGAImageView mSVGAImageView;

  @NonNull
  public final TextView tvName;

  private DialogAvatarBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivAvater, @NonNull SVGAImageView mSVGAImageView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivAvater = ivAvater;
    this.mSVGAImageView = mSVGAImageView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only through addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Each ID is stored in id before its lookup, so a break on null carries the right ID to the
    // throw. For example, if fl_container and iv_avater resolve but mSVGAImageView does not, the
    // message names mSVGAImageView, and tv_name is never looked up.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_avater;
      ImageView ivAvater = rootView.findViewById(com.calverex.yahlla.R.id.iv_avater);
      if (ivAvater == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mSVGAImageView;
      SVGAImageView mSVGAImageView = rootView.findViewById(com.calverex.yahlla.R.id.mSVGAImageView);
      if (mSVGAImageView == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_name;
      TextView tvName = rootView.findViewById(com.calverex.yahlla.R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new DialogAvatarBinding((RelativeLayout) rootView, flContainer, ivAvater,
          mSVGAImageView, tvName);
    }
    // Turning the ID into a resource name makes the message readable; an ID with no matching
    // resource throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
