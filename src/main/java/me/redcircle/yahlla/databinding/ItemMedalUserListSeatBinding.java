/*
 * Binds the item_medal_user_list_seat layout: a LinearLayout root with one required ImageView
 * under iv_badge_cove, the same id the seat binding looks up. inflate builds the tree and calls
 * bind. bind either returns a binding holding root and child or throws NullPointerException naming
 * the missing id, so any tree with a LinearLayout root containing that id can be bound.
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

public final class ItemMedalUserListSeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBadgeCove;

  private ItemMedalUserListSeatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBadgeCove) {
    this.rootView = rootView;
    this.ivBadgeCove = ivBadgeCove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalUserListSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither given a parent's layout parameters nor attached;
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalUserListSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medal_user_list_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalUserListSeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_badge_cove;
      ImageView ivBadgeCove = rootView.findViewById(id);
      if (ivBadgeCove == null) {
        break missingId;
      }

      return new ItemMedalUserListSeatBinding((LinearLayout) rootView, ivBadgeCove);
    }
    // Reached only by breaking out of the block; with a single lookup, the message always names
    // iv_badge_cove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
