/*
 * Wraps an item_charm row: a RelativeLayout root holding the ImageView ivLevelicon and the
 * TextView tvLevel. Inflating creates the tree and bind checks both children, throwing a
 * NullPointerException with the resource name of the first one absent.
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

public final class ItemCharmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLevelicon;

  @NonNull
  public final TextView tvLevel;

  private ItemCharmBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLevelicon,
      @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.ivLevelicon = ivLevelicon;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the view is added to it below when attachToParent is
    // true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_charm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The order of the lookups decides which id is reported when several are missing: with both
    // iv_levelicon and tv_level absent, only iv_levelicon appears in the message.
    missingId: {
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

      // The root is cast to RelativeLayout; another root type throws ClassCastException.
      return new ItemCharmBinding((RelativeLayout) rootView, ivLevelicon, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
