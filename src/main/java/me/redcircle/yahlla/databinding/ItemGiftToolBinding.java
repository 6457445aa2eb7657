/*
 * Holds the ivBub image and the number and price texts of the item_gift_tool layout, under a
 * LinearLayout root. bind checks them in the order ivBub, number, price, saving the failing ID for
 * the NullPointerException message, and inflation goes through bind as well. tvNumber uses the
 * tv_number ID from another package's R class, the same one ItemExploreRoomBinding reads.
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

public final class ItemGiftToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBub;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrice;

  private ItemGiftToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBub,
      @NonNull TextView tvNumber, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivBub = ivBub;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_gift_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftToolBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Checked first, so a root missing both iv_bub and tv_price reports iv_bub.
      ImageView ivBub = rootView.findViewById(R.id.iv_bub);
      if (ivBub == null) {
        id = R.id.iv_bub;
        break missingId;
      }

      // The ID comes from another package's R class; the view must carry that exact int ID to be
      // found.
      TextView tvNumber = rootView.findViewById(com.calverex.yahlla.R.id.tv_number);
      if (tvNumber == null) {
        id = com.calverex.yahlla.R.id.tv_number;
        break missingId;
      }

      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        id = R.id.tv_price;
        break missingId;
      }

      // The LinearLayout cast is applied only after all three children are found.
      return new ItemGiftToolBinding((LinearLayout) rootView, ivBub, tvNumber, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
