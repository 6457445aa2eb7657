/*
 * Binds item_member_list, a LinearLayout row with eight ImageViews, a nested LinearLayout and two
 * TextViews, exposing each as a final field. inflate builds the tree and calls bind. bind looks up
 * the eleven children in a fixed order and stops at the first missing one, throwing
 * NullPointerException with that resource name; only when all eleven are found does it call the
 * private constructor. Because each field is set once, the binding reflects the tree at bind time,
 * and views replaced later are not picked up.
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

public final class ItemMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdapterMemberAuth;

  @NonNull
  public final ImageView ivAdapterMemberFlagGender;

  @NonNull
  public final ImageView ivAdapterMemberFlagIdentity;

  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRoomPic;

  /**
   * A container found by id inside the root, distinct from the root LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llAuthOption;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvUserId;

  /**
   * Parameter order must match the call at the end of bind: eight arguments share the ImageView
   * type, so swapping two would still compile but wire the wrong views.
   */
  private ItemMemberListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdapterMemberAuth, @NonNull ImageView ivAdapterMemberFlagGender,
      @NonNull ImageView ivAdapterMemberFlagIdentity, @NonNull ImageView ivAdmin,
      @NonNull ImageView ivDel, @NonNull ImageView ivMember, @NonNull ImageView ivMore,
      @NonNull ImageView ivRoomPic, @NonNull LinearLayout llAuthOption,
      @NonNull TextView tvRoomName, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.ivAdapterMemberAuth = ivAdapterMemberAuth;
    this.ivAdapterMemberFlagGender = ivAdapterMemberFlagGender;
    this.ivAdapterMemberFlagIdentity = ivAdapterMemberFlagIdentity;
    this.ivAdmin = ivAdmin;
    this.ivDel = ivDel;
    this.ivMember = ivMember;
    this.ivMore = ivMore;
    this.ivRoomPic = ivRoomPic;
    this.llAuthOption = llAuthOption;
    this.tvRoomName = tvRoomName;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false gives the row the parent's layout parameters without
    // attaching it; attachToParent true then adds it explicitly and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order of lookups decides which id is reported: if both iv_admin and iv_del are absent,
    // id still holds iv_admin when the block is left, so only that name appears in the message.
    missingId: {
      id = R.id.iv_adapter_member_auth;
      ImageView ivAdapterMemberAuth = rootView.findViewById(id);
      if (ivAdapterMemberAuth == null) {
        break missingId;
      }

      id = R.id.iv_adapter_member_flag_gender;
      ImageView ivAdapterMemberFlagGender = rootView.findViewById(id);
      if (ivAdapterMemberFlagGender == null) {
        break missingId;
      }

      id = R.id.iv_adapter_member_flag_identity;
      ImageView ivAdapterMemberFlagIdentity = rootView.findViewById(id);
      if (ivAdapterMemberFlagIdentity == null) {
        break missingId;
      }

      id = R.id.iv_admin;
      ImageView ivAdmin = rootView.findViewById(id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_member;
      ImageView ivMember = rootView.findViewById(id);
      if (ivMember == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_room_pic;
      ImageView ivRoomPic = rootView.findViewById(id);
      if (ivRoomPic == null) {
        break missingId;
      }

      id = R.id.ll_auth_option;
      LinearLayout llAuthOption = rootView.findViewById(id);
      if (llAuthOption == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_room_name;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemMemberListBinding((LinearLayout) rootView, ivAdapterMemberAuth,
          ivAdapterMemberFlagGender, ivAdapterMemberFlagIdentity, ivAdmin, ivDel, ivMember, ivMore,
          ivRoomPic, llAuthOption, tvRoomName, tvUserId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
