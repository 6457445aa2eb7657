/*
 * Gives typed access to the item_wealth layout, a RelativeLayout root holding two ImageViews and
 * one TextView. The inflate overloads create the views and defer to bind. bind checks
 * iv_levelSpecial, iv_levelicon and tv_level in that order and throws with the first one it cannot
 * find, so a binding object always has every field set.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemWealthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLevelSpecial;

  @NonNull
  public final ImageView ivLevelicon;

  @NonNull
  public final TextView tvLevel;

  private ItemWealthBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLevelSpecial,
      @NonNull ImageView ivLevelicon, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.ivLevelSpecial = ivLevelSpecial;
    this.ivLevelicon = ivLevelicon;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false and then calling addView keeps the parent's
    // layout parameters, and it means a null parent is only allowed when the flag is false.
    View root = inflater.inflate(R.layout.item_wealth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWealthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so when a lookup fails the break leaves that id
      // for the error message.
      id = R.id.iv_levelSpecial;
      ImageView ivLevelSpecial = rootView.findViewById(id);
      if (ivLevelSpecial == null) {
        break missingId;
      }

      id = R.id.iv_levelicon;
      ImageView ivLevelicon = rootView.findViewById(id);
      if (ivLevelicon == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws even though all three
      // children were found.
      return new ItemWealthBinding((RelativeLayout) rootView, ivLevelSpecial, ivLevelicon, tvLevel);
    }
    // Runs only after a break, when id names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
