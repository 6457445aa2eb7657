/*
 * Gives typed access to the nine child views of the item_explore_room layout, whose root is a
 * CardView. The children are a RelativeLayout named item, lock and room images, a tips container,
 * four texts and an SVGAImageView from the SVGA player library. bind looks up each child under the
 * root in a fixed order and stops at the first null, saving that ID so the thrown message names
 * it. Some IDs come from R classes in other packages but are still searched under the same root.
 * Both inflate methods end in bind, so an inflated root and a passed-in root are checked the same
 * way.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

public final class ItemExploreRoomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Unlike the CardView item fields in other holders, this item is a RelativeLayout found by ID
   * inside the card, not the root itself.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final ImageView ivLockFlag;

  @NonNull
  public final ImageView ivRoomPic;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final SVGAImageView voisePlayintIcon;

  private ItemExploreRoomBinding(@NonNull CardView rootView, @NonNull RelativeLayout item,
      @NonNull ImageView ivLockFlag, @NonNull ImageView ivRoomPic, @NonNull LinearLayout llTips,
      @NonNull TextView tvDesc, @NonNull TextView tvNumber, @NonNull TextView tvRoomName,
      @NonNull TextView tvTag, @NonNull SVGAImageView voisePlayintIcon) {
    this.rootView = rootView;
    this.item = item;
    this.ivLockFlag = ivLockFlag;
    this.ivRoomPic = ivRoomPic;
    this.llTips = llTips;
    this.tvDesc = tvDesc;
    this.tvNumber = tvNumber;
    this.tvRoomName = tvRoomName;
    this.tvTag = tvTag;
    this.voisePlayintIcon = voisePlayintIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attachment happens in addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_explore_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreRoomBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The order of the checks decides the message: if item and tv_tag are both absent, the error
      // names item.
      RelativeLayout item = rootView.findViewById(R.id.item);
      if (item == null) {
        id = R.id.item;
        break missingId;
      }

      ImageView ivLockFlag = rootView.findViewById(R.id.iv_lock_flag);
      if (ivLockFlag == null) {
        id = R.id.iv_lock_flag;
        break missingId;
      }

      ImageView ivRoomPic = rootView.findViewById(R.id.iv_room_pic);
      if (ivRoomPic == null) {
        id = R.id.iv_room_pic;
        break missingId;
      }

      LinearLayout llTips = rootView.findViewById(R.id.ll_tips);
      if (llTips == null) {
        id = R.id.ll_tips;
        break missingId;
      }

      // This ID and the next two come from another package's R class; findViewById matches the int
      // value only, so the inflated layout must carry exactly that ID.
      TextView tvDesc = rootView.findViewById(com.calverex.yahlla.R.id.tv_desc);
      if (tvDesc == null) {
        id = com.calverex.yahlla.R.id.tv_desc;
        break missingId;
      }

      TextView tvNumber = rootView.findViewById(com.calverex.yahlla.R.id.tv_number);
      if (tvNumber == null) {
        id = com.calverex.yahlla.R.id.tv_number;
        break missingId;
      }

      TextView tvRoomName = rootView.findViewById(com.calverex.yahlla.R.id.tv_room_name);
      if (tvRoomName == null) {
        id = com.calverex.yahlla.R.id.tv_room_name;
        break missingId;
      }

      TextView tvTag = rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        id = R.id.tv_tag;
        break missingId;
      }

      // Last check; after it every local is non-null, as the @NonNull fields expect.
      SVGAImageView voisePlayintIcon = rootView.findViewById(R.id.voise_playint_icon);
      if (voisePlayintIcon == null) {
        id = R.id.voise_playint_icon;
        break missingId;
      }

      // The root is cast to CardView, so another root type throws ClassCastException even after
      // all children are found.
      return new ItemExploreRoomBinding((CardView) rootView, item, ivLockFlag, ivRoomPic, llTips,
          tvDesc, tvNumber, tvRoomName, tvTag, voisePlayintIcon);
    }
    // getResourceName resolves the saved ID to its name, and throws Resources.NotFoundException
    // itself if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
