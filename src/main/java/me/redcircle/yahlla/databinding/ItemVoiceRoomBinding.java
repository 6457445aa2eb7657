/*
 * Gives typed access to the item_voice_room layout: a CardView root that is also exposed as item,
 * two image views and four text views. inflate creates the views and passes the root to bind. bind
 * checks the children one by one in a fixed order, and any gap jumps to a single place that throws
 * with the missing view's resource name.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemVoiceRoomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView item;

  @NonNull
  public final ImageView ivLockFlag;

  @NonNull
  public final ImageView ivRoomPic;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvTag;

  private ItemVoiceRoomBinding(@NonNull CardView rootView, @NonNull CardView item,
      @NonNull ImageView ivLockFlag, @NonNull ImageView ivRoomPic, @NonNull TextView tvDesc,
      @NonNull TextView tvNumber, @NonNull TextView tvRoomName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.item = item;
    this.ivLockFlag = ivLockFlag;
    this.ivRoomPic = ivRoomPic;
    this.tvDesc = tvDesc;
    this.tvNumber = tvNumber;
    this.tvRoomName = tvRoomName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent so it gets proper layout parameters, and it is
    // attached only by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_voice_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // item is the root cast to CardView, so it and rootView are the same view, and a different
      // root type throws ClassCastException before any id check.
      CardView item = (CardView) rootView;

      // The lookup order sets which id gets reported: if iv_lock_flag and tv_tag are both missing,
      // only iv_lock_flag is named.
      id = R.id.iv_lock_flag;
      ImageView ivLockFlag = rootView.findViewById(id);
      if (ivLockFlag == null) {
        break missingId;
      }

      id = R.id.iv_room_pic;
      ImageView ivRoomPic = rootView.findViewById(id);
      if (ivRoomPic == null) {
        break missingId;
      }

      // tv_desc, tv_number and tv_room_name take their ids from an R class in another package, and
      // findViewById finds them only if those values match the ids in item_voice_room.
      id = com.calverex.yahlla.R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_room_name;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemVoiceRoomBinding((CardView) rootView, item, ivLockFlag, ivRoomPic, tvDesc,
          tvNumber, tvRoomName, tvTag);
    }
    // id still holds the value set just before the failed lookup, so the message names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
