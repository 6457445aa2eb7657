/*
 * Binds an adapter_family_member row down to its avatar and one other image view, both looked up
 * by bind after inflate builds the row. If either view is missing, bind throws with that view's
 * resource name; otherwise the holder keeps both plus the ConstraintLayout root.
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

public final class AdapterFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idAvatar;

  @NonNull
  public final ImageView idImageView;

  /**
   * Only bind reaches this constructor, once both lookups have succeeded.
   */
  private AdapterFamilyMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idAvatar, @NonNull ImageView idImageView) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.idImageView = idImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that bind gets the row; the row is added to parent afterwards
    // when requested.
    View root = inflater.inflate(R.layout.adapter_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFamilyMemberBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The avatar id comes from the pan resource class and the image id from the game one; the
    // first missing view in that order is reported.
    missingId: {
      id = com.calverex.pan.R.id.id_avatar;
      ImageView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      return new AdapterFamilyMemberBinding((ConstraintLayout) rootView, idAvatar, idImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
