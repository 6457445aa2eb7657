/*
 * Binds the item_gif_gridview layout: a FrameLayout root with a LinearLayout idTool1, a user-name
 * text, five images and a candy-count text. bind looks up the eight children in declaration order
 * and breaks at the first null, saving that ID so the NullPointerException can name it. The IDs
 * come from three different R classes, all searched under the same root. Both inflate methods
 * inflate item_gif_gridview and pass the result to bind.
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

public final class ItemGifGridviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the same id_tool_1 resource as ItemFansBinding, but here the view must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout idTool1;

  @NonNull
  public final TextView idUserName;

  @NonNull
  public final ImageView ivAdapterGiftTagStar;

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

  private ItemGifGridviewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout idTool1,
      @NonNull TextView idUserName, @NonNull ImageView ivAdapterGiftTagStar,
      @NonNull ImageView ivAnimation, @NonNull ImageView ivBroadcast, @NonNull ImageView ivGift,
      @NonNull ImageView ivMusic, @NonNull TextView tvCandyNumber) {
    this.rootView = rootView;
    this.idTool1 = idTool1;
    this.idUserName = idUserName;
    this.ivAdapterGiftTagStar = ivAdapterGiftTagStar;
    this.ivAnimation = ivAnimation;
    this.ivBroadcast = ivBroadcast;
    this.ivGift = ivGift;
    this.ivMusic = ivMusic;
    this.tvCandyNumber = tvCandyNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGifGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGifGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; addView below does any attaching.
    View root = inflater.inflate(R.layout.item_gif_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGifGridviewBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // findViewById's result is cast to the local's type, so a view with this ID that is not a
      // LinearLayout throws ClassCastException here rather than reaching the null check.
      LinearLayout idTool1 = rootView.findViewById(com.calverex.pan.R.id.id_tool_1);
      if (idTool1 == null) {
        id = com.calverex.pan.R.id.id_tool_1;
        break missingId;
      }

      // The user-name ID comes from yet another package's R class than the others in this method.
      TextView idUserName = rootView.findViewById(com.calverex.game.R.id.id_user_name);
      if (idUserName == null) {
        id = com.calverex.game.R.id.id_user_name;
        break missingId;
      }

      ImageView ivAdapterGiftTagStar = rootView.findViewById(R.id.iv_adapter_gift_tag_star);
      if (ivAdapterGiftTagStar == null) {
        id = R.id.iv_adapter_gift_tag_star;
        break missingId;
      }

      ImageView ivAnimation = rootView.findViewById(R.id.iv_animation);
      if (ivAnimation == null) {
        id = R.id.iv_animation;
        break missingId;
      }

      ImageView ivBroadcast = rootView.findViewById(R.id.iv_broadcast);
      if (ivBroadcast == null) {
        id = R.id.iv_broadcast;
        break missingId;
      }

      ImageView ivGift = rootView.findViewById(com.calverex.yahlla.R.id.iv_gift);
      if (ivGift == null) {
        id = com.calverex.yahlla.R.id.iv_gift;
        break missingId;
      }

      ImageView ivMusic = rootView.findViewById(com.calverex.yahlla.R.id.iv_music);
      if (ivMusic == null) {
        id = com.calverex.yahlla.R.id.iv_music;
        break missingId;
      }

      // Last of the eight checks; any earlier failure has already left the block with its own ID.
      TextView tvCandyNumber = rootView.findViewById(R.id.tv_candyNumber);
      if (tvCandyNumber == null) {
        id = R.id.tv_candyNumber;
        break missingId;
      }

      // The FrameLayout cast on the root is the final step that can fail after every child is
      // found.
      return new ItemGifGridviewBinding((FrameLayout) rootView, idTool1, idUserName,
          ivAdapterGiftTagStar, ivAnimation, ivBroadcast, ivGift, ivMusic, tvCandyNumber);
    }
    // Resolves the saved ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
