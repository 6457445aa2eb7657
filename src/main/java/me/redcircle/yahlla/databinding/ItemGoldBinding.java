/*
 * Binds the item_gold layout, a CardView root holding gold and money texts. bind takes item
 * straight from the root, then looks up the two texts in order and throws, naming the first one
 * absent. tv_gold comes from another package's R class and tv_money from this module's R. Both
 * inflate methods pass their root into bind.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemGoldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the private root, set by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final CardView item;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvMoney;

  private ItemGoldBinding(@NonNull CardView rootView, @NonNull CardView item,
      @NonNull TextView tvGold, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.item = item;
    this.tvGold = tvGold;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the parent only lends layout params, then attaches through addView if
    // asked.
    View root = inflater.inflate(R.layout.item_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoldBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // A root that is not a CardView throws ClassCastException here, before either text is
      // checked.
      CardView item = (CardView) rootView;

      // Checked before tv_money, so if both are absent the message names tv_gold.
      TextView tvGold = rootView.findViewById(com.calverex.yahlla.R.id.tv_gold);
      if (tvGold == null) {
        id = com.calverex.yahlla.R.id.tv_gold;
        break missingId;
      }

      TextView tvMoney = rootView.findViewById(R.id.tv_money);
      if (tvMoney == null) {
        id = R.id.tv_money;
        break missingId;
      }

      // Passes the root twice, once as the root and once as item, so getRoot and item return the
      // same card.
      return new ItemGoldBinding((CardView) rootView, item, tvGold, tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
