/*
 * Holds typed references to the twenty views of the dialog_room_user_card layout under a
 * ConstraintLayout root, among them image and text views, two SVGA animation views, a
 * RecyclerView, a Space and a LinearLayout. Both inflate overloads create the view tree from the
 * layout resource and pass it to bind. bind fetches each child with findViewById in a fixed order,
 * then either builds the binding or throws naming the first absent view. Once built, every field
 * is final and refers to a view found under the root that getRoot returns.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

public final class DialogRoomUserCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idFamilyMadel;

  @NonNull
  public final TextView idFamilyName;

  @NonNull
  public final ImageView idImageView;

  /**
   * Typed as SVGAImageView, so bind requires the view with this id to be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SVGAImageView idSvgView;

  /**
   * Here idTool1 is a LinearLayout, while the recharge reward binding holds an ImageView under a
   * field of the same name. Each binding types it according to its own layout.
   */
  @NonNull
  public final LinearLayout idTool1;

  /**
   * A plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View idTool4;

  @NonNull
  public final ImageView ivDialogUserCardAccount;

  @NonNull
  public final ImageView ivDialogUserCardAction;

  @NonNull
  public final ImageView ivDialogUserCardActionMic;

  @NonNull
  public final ImageView ivDialogUserCardAt;

  @NonNull
  public final ImageView ivDialogUserCardKick;

  @NonNull
  public final ImageView ivDialogUserCardReport;

  /**
   * A Space is still a View in the tree, so bind requires it to be present like every other child.
   */
  @NonNull
  public final Space lineAvatar;

  /**
   * bind attaches no adapter or layout manager to this RecyclerView; the caller provides them.
   */
  @NonNull
  public final RecyclerView recyclerViewBadge;

  @NonNull
  public final SVGAImageView svgaDialogUserCardTop;

  @NonNull
  public final TextView tvDialogUserCardAccount;

  @NonNull
  public final TextView tvDialogUserCardAddFriend;

  @NonNull
  public final TextView tvDialogUserCardMute;

  @NonNull
  public final TextView tvDialogUserCardName;

  @NonNull
  public final TextView tvDialogUserCardSendGift;

  private DialogRoomUserCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idFamilyMadel, @NonNull TextView idFamilyName,
      @NonNull ImageView idImageView, @NonNull SVGAImageView idSvgView,
      @NonNull LinearLayout idTool1, @NonNull View idTool4,
      @NonNull ImageView ivDialogUserCardAccount, @NonNull ImageView ivDialogUserCardAction,
      @NonNull ImageView ivDialogUserCardActionMic, @NonNull ImageView ivDialogUserCardAt,
      @NonNull ImageView ivDialogUserCardKick, @NonNull ImageView ivDialogUserCardReport,
      @NonNull Space lineAvatar, @NonNull RecyclerView recyclerViewBadge,
      @NonNull SVGAImageView svgaDialogUserCardTop, @NonNull TextView tvDialogUserCardAccount,
      @NonNull TextView tvDialogUserCardAddFriend, @NonNull TextView tvDialogUserCardMute,
      @NonNull TextView tvDialogUserCardName, @NonNull TextView tvDialogUserCardSendGift) {
    // Only bind calls this, after every lookup has returned non-null, so the @NonNull annotations
    // hold for each constructed instance.
    this.rootView = rootView;
    this.idFamilyMadel = idFamilyMadel;
    this.idFamilyName = idFamilyName;
    this.idImageView = idImageView;
    this.idSvgView = idSvgView;
    this.idTool1 = idTool1;
    this.idTool4 = idTool4;
    this.ivDialogUserCardAccount = ivDialogUserCardAccount;
    this.ivDialogUserCardAction = ivDialogUserCardAction;
    this.ivDialogUserCardActionMic = ivDialogUserCardActionMic;
    this.ivDialogUserCardAt = ivDialogUserCardAt;
    this.ivDialogUserCardKick = ivDialogUserCardKick;
    this.ivDialogUserCardReport = ivDialogUserCardReport;
    this.lineAvatar = lineAvatar;
    this.recyclerViewBadge = recyclerViewBadge;
    this.svgaDialogUserCardTop = svgaDialogUserCardTop;
    this.tvDialogUserCardAccount = tvDialogUserCardAccount;
    this.tvDialogUserCardAddFriend = tvDialogUserCardAddFriend;
    this.tvDialogUserCardMute = tvDialogUserCardMute;
    this.tvDialogUserCardName = tvDialogUserCardName;
    this.tvDialogUserCardSendGift = tvDialogUserCardSendGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, cast to ConstraintLayout; every child field comes from a
    // lookup under it.
    return rootView;
  }

  @NonNull
  public static DialogRoomUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create LayoutParams from the root's layout_ attributes,
    // so they are not kept on the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated root rather than the parent.
    // Attaching is done by the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_room_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomUserCardBinding bind(@NonNull View rootView) {
    // id always holds the identifier of the lookup in progress, so when a null result breaks out
    // of the block it names exactly the missing child.
    int id;
    // The twenty lookups run in field-name order and stop at the first null. If both idFamilyName
    // and tvDialogUserCardMute are absent, only id_family_name is reported.
    missingId: {
      id = com.calverex.pan.R.id.id_family_madel;
      ImageView idFamilyMadel = rootView.findViewById(com.calverex.pan.R.id.id_family_madel);
      if (idFamilyMadel == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_family_name;
      TextView idFamilyName = rootView.findViewById(com.calverex.pan.R.id.id_family_name);
      if (idFamilyName == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_image_view;
      // The generic findViewById casts on assignment, so a view with this id but of another class
      // fails with ClassCastException, not the missing-view error.
      ImageView idImageView = rootView.findViewById(com.calverex.game.R.id.id_image_view);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_svg_view;
      SVGAImageView idSvgView = rootView.findViewById(com.calverex.pan.R.id.id_svg_view);
      if (idSvgView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      LinearLayout idTool1 = rootView.findViewById(com.calverex.pan.R.id.id_tool_1);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_4;
      View idTool4 = rootView.findViewById(com.calverex.pan.R.id.id_tool_4);
      if (idTool4 == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_dialog_user_card_account;
      ImageView ivDialogUserCardAccount = rootView.findViewById(com.calverex.yahlla.R.id.iv_dialog_user_card_account);
      if (ivDialogUserCardAccount == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_dialog_user_card_action;
      ImageView ivDialogUserCardAction = rootView.findViewById(com.calverex.yahlla.R.id.iv_dialog_user_card_action);
      if (ivDialogUserCardAction == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_dialog_user_card_action_mic;
      ImageView ivDialogUserCardActionMic = rootView.findViewById(com.calverex.yahlla.R.id.iv_dialog_user_card_action_mic);
      if (ivDialogUserCardActionMic == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_dialog_user_card_at;
      ImageView ivDialogUserCardAt = rootView.findViewById(com.calverex.yahlla.R.id.iv_dialog_user_card_at);
      if (ivDialogUserCardAt == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_dialog_user_card_kick;
      ImageView ivDialogUserCardKick = rootView.findViewById(com.calverex.yahlla.R.id.iv_dialog_user_card_kick);
      if (ivDialogUserCardKick == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_dialog_user_card_report;
      ImageView ivDialogUserCardReport = rootView.findViewById(com.calverex.yahlla.R.id.iv_dialog_user_card_report);
      if (ivDialogUserCardReport == null) {
        break missingId;
      }

      id = R.id.line_avatar;
      Space lineAvatar = rootView.findViewById(R.id.line_avatar);
      if (lineAvatar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.recycler_view_badge;
      RecyclerView recyclerViewBadge = rootView.findViewById(com.calverex.yahlla.R.id.recycler_view_badge);
      if (recyclerViewBadge == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.svga_dialog_user_card_top;
      SVGAImageView svgaDialogUserCardTop = rootView.findViewById(com.calverex.yahlla.R.id.svga_dialog_user_card_top);
      if (svgaDialogUserCardTop == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_dialog_user_card_account;
      TextView tvDialogUserCardAccount = rootView.findViewById(com.calverex.yahlla.R.id.tv_dialog_user_card_account);
      if (tvDialogUserCardAccount == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_dialog_user_card_add_friend;
      TextView tvDialogUserCardAddFriend = rootView.findViewById(com.calverex.yahlla.R.id.tv_dialog_user_card_add_friend);
      if (tvDialogUserCardAddFriend == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_dialog_user_card_mute;
      TextView tvDialogUserCardMute = rootView.findViewById(com.calverex.yahlla.R.id.tv_dialog_user_card_mute);
      if (tvDialogUserCardMute == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_dialog_user_card_name;
      TextView tvDialogUserCardName = rootView.findViewById(com.calverex.yahlla.R.id.tv_dialog_user_card_name);
      if (tvDialogUserCardName == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_dialog_user_card_send_gift;
      TextView tvDialogUserCardSendGift = rootView.findViewById(com.calverex.yahlla.R.id.tv_dialog_user_card_send_gift);
      if (tvDialogUserCardSendGift == null) {
        break missingId;
      }

      // The ConstraintLayout cast is made only after all children are found, so a wrong root type
      // surfaces here rather than before the lookups.
      return new DialogRoomUserCardBinding((ConstraintLayout) rootView, idFamilyMadel, idFamilyName,
          idImageView, idSvgView, idTool1, idTool4, ivDialogUserCardAccount, ivDialogUserCardAction,
          ivDialogUserCardActionMic, ivDialogUserCardAt, ivDialogUserCardKick, ivDialogUserCardReport,
          lineAvatar, recyclerViewBadge, svgaDialogUserCardTop, tvDialogUserCardAccount,
          tvDialogUserCardAddFriend, tvDialogUserCardMute, tvDialogUserCardName,
          tvDialogUserCardSendGift);
    }
    // getResourceName returns the package:type/entry name, for example one ending in
    // :id/tv_dialog_user_card_name. It throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with that name appended, so callers who
    // want to handle the absence have to catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
