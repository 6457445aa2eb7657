/*
 * Holds typed references to the views of the dialog_room_frist_recharge_reward layout, rooted at a
 * FrameLayout: images, a submit text, a ViewPager2 and three tab texts. inflate builds the tree
 * from the layout resource and hands it to bind. bind looks up every child by id and stops at the
 * first one that is absent, throwing with its resource name. Otherwise it produces the immutable
 * binding, whose getRoot returns the FrameLayout.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import me.redcircle.yahlla.R;

public final class DialogRoomFristRechargeRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final TextView idSubmit;

  @NonNull
  public final ImageView idTool1;

  @NonNull
  public final ViewPager2 idViewPager;

  @NonNull
  public final TextView tvDialogRoomFirstRechargeTab1;

  @NonNull
  public final TextView tvDialogRoomFirstRechargeTab2;

  @NonNull
  public final TextView tvDialogRoomFirstRechargeTab3;

  private DialogRoomFristRechargeRewardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView idImageView, @NonNull TextView idSubmit, @NonNull ImageView idTool1,
      @NonNull ViewPager2 idViewPager, @NonNull TextView tvDialogRoomFirstRechargeTab1,
      @NonNull TextView tvDialogRoomFirstRechargeTab2,
      @NonNull TextView tvDialogRoomFirstRechargeTab3) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idSubmit = idSubmit;
    this.idTool1 = idTool1;
    this.idViewPager = idViewPager;
    this.tvDialogRoomFirstRechargeTab1 = tvDialogRoomFirstRechargeTab1;
    this.tvDialogRoomFirstRechargeTab2 = tvDialogRoomFirstRechargeTab2;
    this.tvDialogRoomFirstRechargeTab3 = tvDialogRoomFirstRechargeTab3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomFristRechargeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the caller must pass a non-null parent, because the view is added by
   * addView after inflation. Passing false to the inflater keeps its return value the inflated
   * root rather than the parent.
   */
  @NonNull
  public static DialogRoomFristRechargeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_frist_recharge_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomFristRechargeRewardBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after a break out of the labeled block it names the
    // view that was not found. Views are checked in field-name order, and only the first missing
    // one is reported.
    int id;
    missingId: {
      id = com.calverex.game.R.id.id_image_view;
      // findViewById is generic, so this assignment casts the result. A view with this id but
      // another class throws ClassCastException here rather than the missing-view exception.
      ImageView idImageView = rootView.findViewById(com.calverex.game.R.id.id_image_view);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_submit;
      TextView idSubmit = rootView.findViewById(com.calverex.pan.R.id.id_submit);
      if (idSubmit == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      ImageView idTool1 = rootView.findViewById(com.calverex.pan.R.id.id_tool_1);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_view_pager;
      ViewPager2 idViewPager = rootView.findViewById(com.calverex.pan.R.id.id_view_pager);
      if (idViewPager == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_dialog_room_first_recharge_tab1;
      TextView tvDialogRoomFirstRechargeTab1 = rootView.findViewById(com.calverex.yahlla.R.id.tv_dialog_room_first_recharge_tab1);
      if (tvDialogRoomFirstRechargeTab1 == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_dialog_room_first_recharge_tab2;
      TextView tvDialogRoomFirstRechargeTab2 = rootView.findViewById(com.calverex.yahlla.R.id.tv_dialog_room_first_recharge_tab2);
      if (tvDialogRoomFirstRechargeTab2 == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_dialog_room_first_recharge_tab3;
      TextView tvDialogRoomFirstRechargeTab3 = rootView.findViewById(com.calverex.yahlla.R.id.tv_dialog_room_first_recharge_tab3);
      if (tvDialogRoomFirstRechargeTab3 == null) {
        break missingId;
      }

      // The root cast happens only after every child has been found, so a root that is not a
      // FrameLayout fails here with ClassCastException.
      return new DialogRoomFristRechargeRewardBinding((FrameLayout) rootView, idImageView, idSubmit,
          idTool1, idViewPager, tvDialogRoomFirstRechargeTab1, tvDialogRoomFirstRechargeTab2,
          tvDialogRoomFirstRechargeTab3);
    }
    // getResourceName gives the package:type/entry form. For example, a missing submit view yields
    // a message ending in :id/id_submit after its package prefix. If the recorded id is unknown to
    // these resources, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
