/*
 * Binds the item_medal_seat layout, whose LinearLayout root holds one required ImageView.
 * Inflating delegates to bind, which finds that child by id. If the child is absent, bind throws
 * with its resource name; otherwise it returns the root and the child together in final fields.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemMedalSeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBadgeCove;

  private ItemMedalSeatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBadgeCove) {
    this.rootView = rootView;
    this.ivBadgeCove = ivBadgeCove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here inflates against parent for layout parameters but leaves attaching to the
    // explicit addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_medal_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalSeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_badge_cove;
      ImageView ivBadgeCove = rootView.findViewById(id);
      if (ivBadgeCove == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when the badge child was found.
      return new ItemMedalSeatBinding((LinearLayout) rootView, ivBadgeCove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
