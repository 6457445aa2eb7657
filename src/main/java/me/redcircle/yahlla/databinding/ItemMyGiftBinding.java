/*
 * Binds item_my_gift, a LinearLayout holding an ImageView and a TextView. inflate builds the tree
 * and passes it to bind, which finds both children by id in order. bind throws
 * NullPointerException with the resource name of the first child that is absent; otherwise it
 * returns a binding holding the root and both views.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemMyGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGiftPhoto;

  @NonNull
  public final TextView tvNumber;

  private ItemMyGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGiftPhoto,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivGiftPhoto = ivGiftPhoto;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated row is neither given a parent's layout parameters nor attached;
    // the caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = com.calverex.yahlla.R.id.iv_gift_photo;
      ImageView ivGiftPhoto = rootView.findViewById(id);
      if (ivGiftPhoto == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemMyGiftBinding((LinearLayout) rootView, ivGiftPhoto, tvNumber);
    }
    // id names whichever lookup failed: the photo if both children are missing, since it is
    // checked first, or the number text if only that one is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
