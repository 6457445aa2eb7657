/*
 * Binds the item_medal_user_seat layout, whose root is itself the ImageView. Unlike the sibling
 * bindings, bind does no child lookup, so rootView and ivBadgeCove refer to the same object.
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

public final class ItemMedalUserSeatBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivBadgeCove;

  private ItemMedalUserSeatBinding(@NonNull ImageView rootView, @NonNull ImageView ivBadgeCove) {
    this.rootView = rootView;
    this.ivBadgeCove = ivBadgeCove;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalUserSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalUserSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medal_user_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalUserSeatBinding bind(@NonNull View rootView) {
    // Only null is rejected here; a root that is not an ImageView fails instead on the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The badge image is the root itself, so setting an image on ivBadgeCove changes the view that
    // getRoot returns.
    ImageView ivBadgeCove = (ImageView) rootView;

    return new ItemMedalUserSeatBinding((ImageView) rootView, ivBadgeCove);
  }
}
