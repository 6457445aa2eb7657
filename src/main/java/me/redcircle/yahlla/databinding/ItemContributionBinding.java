/*
 * Wraps a RelativeLayout row from item_contribution with one avatar ImageView and four TextViews.
 * bind finds iv_avater, iv_sort, tv_gold, tv_name and tv_user_id in that order. It throws a
 * NullPointerException naming the first one it cannot find; otherwise it builds the binding with
 * all five.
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

public final class ItemContributionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvater;

  /**
   * This field is a TextView; because bind assigns the iv_sort lookup to a TextView variable, the
   * layout must put a TextView or a subclass there, or the assignment throws ClassCastException.
   */
  @NonNull
  public final TextView ivSort;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserId;

  private ItemContributionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvater,
      @NonNull TextView ivSort, @NonNull TextView tvGold, @NonNull TextView tvName,
      @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.ivAvater = ivAvater;
    this.ivSort = ivSort;
    this.tvGold = tvGold;
    this.tvName = tvName;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the view to parent below, so it needs a non-null parent; with
    // false, parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContributionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each check breaks out with id still set; for example, if the avatar, sort and gold views are
    // found but tv_name is not, the message names tv_name and tv_user_id is never looked up.
    missingId: {
      id = com.calverex.yahlla.R.id.iv_avater;
      ImageView ivAvater = rootView.findViewById(id);
      if (ivAvater == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      TextView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_gold;
      TextView tvGold = rootView.findViewById(id);
      if (tvGold == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the RelativeLayout cast still throws
      // ClassCastException for another root type.
      return new ItemContributionBinding((RelativeLayout) rootView, ivAvater, ivSort, tvGold,
          tvName, tvUserId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
