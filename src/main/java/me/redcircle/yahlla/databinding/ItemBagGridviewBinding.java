/*
 * Holds the seven child views of an item_bag_gridview cell under its FrameLayout root: a
 * LinearLayout, four ImageViews and two TextViews. Both inflate overloads create the tree and
 * defer to bind. bind looks the children up in the order the fields are declared and stops at the
 * first absent one with a NullPointerException carrying its resource name. The binding only stores
 * references; it sets no content or visibility on the views.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemBagGridviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout idTool1;

  @NonNull
  public final ImageView ivAnimation;

  @NonNull
  public final ImageView ivBroadcast;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final TextView tvCandyNumber;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private so that instances come only from bind, after every argument has been checked non-null.
   */
  private ItemBagGridviewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout idTool1,
      @NonNull ImageView ivAnimation, @NonNull ImageView ivBroadcast, @NonNull ImageView ivGift,
      @NonNull ImageView ivMusic, @NonNull TextView tvCandyNumber, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.idTool1 = idTool1;
    this.ivAnimation = ivAnimation;
    this.ivBroadcast = ivBroadcast;
    this.ivGift = ivGift;
    this.ivMusic = ivMusic;
    this.tvCandyNumber = tvCandyNumber;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBagGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBagGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bag_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBagGridviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Seven lookups share one id variable; if, say, the first five succeed and tv_candyNumber is
    // missing, id holds tv_candyNumber's value at the break and the lookup for tv_number never
    // runs.
    missingId: {
      id = com.calverex.pan.R.id.id_tool_1;
      LinearLayout idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = R.id.iv_animation;
      ImageView ivAnimation = rootView.findViewById(id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.iv_broadcast;
      ImageView ivBroadcast = rootView.findViewById(id);
      if (ivBroadcast == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_music;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.tv_candyNumber;
      TextView tvCandyNumber = rootView.findViewById(id);
      if (tvCandyNumber == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step, so a wrong root type shows up only after all seven
      // children are found, as a ClassCastException.
      return new ItemBagGridviewBinding((FrameLayout) rootView, idTool1, ivAnimation, ivBroadcast,
          ivGift, ivMusic, tvCandyNumber, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
