/*
 * Binds the dialog_first layout, a RelativeLayout root with eight required children: one
 * ImageButton, two ImageViews, four TextViews and a LinearLayout. Either inflate overload inflates
 * the layout without attaching it, optionally adds it to the parent, then calls bind. bind checks
 * the children in a fixed order, and the first one absent ends the search with a
 * NullPointerException naming its id. Callers then read the public final fields for as long as
 * they keep the binding, because the binding holds direct references into that one view tree.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class DialogFirstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibGo;

  @NonNull
  public final ImageView ivGift;

  /**
   * Typed as a TextView despite its iv prefix, so callers set text on it, not an image.
   */
  @NonNull
  public final TextView ivGiftPric;

  @NonNull
  public final ImageView ivProp;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvNumberGift;

  @NonNull
  public final TextView tvNumberProp;

  @NonNull
  public final TextView tvPropPic;

  private DialogFirstBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibGo,
      @NonNull ImageView ivGift, @NonNull TextView ivGiftPric, @NonNull ImageView ivProp,
      @NonNull LinearLayout llContainer, @NonNull TextView tvNumberGift,
      @NonNull TextView tvNumberProp, @NonNull TextView tvPropPic) {
    this.rootView = rootView;
    this.ibGo = ibGo;
    this.ivGift = ivGift;
    this.ivGiftPric = ivGiftPric;
    this.ivProp = ivProp;
    this.llContainer = llContainer;
    this.tvNumberGift = tvNumberGift;
    this.tvNumberProp = tvNumberProp;
    this.tvPropPic = tvPropPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_first, parent, false);
    if (attachToParent) {
      // Adding here rather than through the inflater keeps the return value the new root itself,
      // which bind then needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. With ib_go present but iv_gift absent, the loop breaks on the
      // second step and the error names iv_gift, even if later views are also missing.
      id = com.calverex.yahlla.R.id.ib_go;
      ImageButton ibGo = rootView.findViewById(id);
      if (ibGo == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_gift_pric;
      TextView ivGiftPric = rootView.findViewById(id);
      if (ivGiftPric == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_prop;
      ImageView ivProp = rootView.findViewById(id);
      if (ivProp == null) {
        break missingId;
      }

      // Unlike its siblings, this id comes from this app's R class rather than
      // com.calverex.yahlla.R.
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_number_gift;
      TextView tvNumberGift = rootView.findViewById(id);
      if (tvNumberGift == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_number_prop;
      TextView tvNumberProp = rootView.findViewById(id);
      if (tvNumberProp == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_prop_pic;
      TextView tvPropPic = rootView.findViewById(id);
      if (tvPropPic == null) {
        break missingId;
      }

      // Reached only when all eight lookups return non-null. The cast requires the root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new DialogFirstBinding((RelativeLayout) rootView, ibGo, ivGift, ivGiftPric, ivProp,
          llContainer, tvNumberGift, tvNumberProp, tvPropPic);
    }
    // The failure path runs only after a break, so id is always a value that was actually searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
