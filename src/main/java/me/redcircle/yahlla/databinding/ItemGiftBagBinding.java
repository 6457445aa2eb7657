/*
 * Wraps the item_gift_bag layout, whose FrameLayout root has no child views bound by ID. bind only
 * checks the root for null and casts it, so unlike the other holders it cannot fail on a missing
 * child; both inflate methods end there.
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

public final class ItemGiftBagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemGiftBagBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBagBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave a holder with a null root, so this check stops that
    // case and throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type throws ClassCastException here.
    return new ItemGiftBagBinding((FrameLayout) rootView);
  }
}
