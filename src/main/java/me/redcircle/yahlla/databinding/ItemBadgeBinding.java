/*
 * Holds the two child views of an item_badge row under its LinearLayout root: the ImageView
 * ivBadgeCove and the TextView tvTitle. bind looks up iv_badge_cove and then tv_title, and stops
 * at the first view that is absent.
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

public final class ItemBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBadgeCove;

  @NonNull
  public final TextView tvTitle;

  private ItemBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBadgeCove,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBadgeCove = ivBadgeCove;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the view joins it below when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path, with id
    // still set to the id that failed; for example, if iv_badge_cove is found but tv_title is not,
    // the message names tv_title.
    missingId: {
      id = R.id.iv_badge_cove;
      ImageView ivBadgeCove = rootView.findViewById(id);
      if (ivBadgeCove == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The return leaves from inside the block, so the code after the block runs only when a view
      // is missing.
      return new ItemBadgeBinding((LinearLayout) rootView, ivBadgeCove, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
