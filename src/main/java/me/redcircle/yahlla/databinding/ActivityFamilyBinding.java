/*
 * Binds the views of the activity_family layout to typed final fields, so callers reach each view
 * without looking it up again. Either inflate overload inflates the layout and passes the root to
 * bind. bind can also be called on a view tree that is already inflated. It resolves every
 * required view and hands them all to the private constructor. The root must be a
 * CoordinatorLayout, and it serves as both getRoot's value and the idRootView field. If any
 * required view is absent, bind throws instead of returning a partial binding.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

/**
 * Every field is assigned once in the constructor and is final, so a binding keeps pointing at the
 * view tree it was built from.
 */
public final class ActivityFamilyBinding implements ViewBinding {
  /**
   * The top view of the bound tree; it is the same object as idRootView, and getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final ImageView idButton;

  @NonNull
  public final CardView idCardView;

  @NonNull
  public final ImageView idQuestion;

  /**
   * Not found by id: bind casts the root itself into this field, so it is always identical to
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout idRootView;

  @NonNull
  public final SVGAImageView idSvgView;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final ImageView ivFamilyTitleMsg;

  @NonNull
  public final ImageView ivFamilyTitleSetting;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvFamilyMember;

  @NonNull
  public final TextView tvFamilyLabelFamilyNotice;

  @NonNull
  public final TextView tvFamilyLabelFamilyRooms;

  @NonNull
  public final TextView tvFamilyMemberNumber;

  @NonNull
  public final TextView tvFamilyNotice;

  @NonNull
  public final TextView tvFamilyTitleMsgUnread;

  @NonNull
  public final ImageView tvFamilyToReward;

  /**
   * Private, so instances come only from bind, which checks that every argument is non-null before
   * calling; the constructor only stores the references.
   */
  private ActivityFamilyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull ImageView idButton,
      @NonNull CardView idCardView, @NonNull ImageView idQuestion,
      @NonNull CoordinatorLayout idRootView, @NonNull SVGAImageView idSvgView,
      @NonNull Toolbar idToolBar, @NonNull ImageView ivFamilyTitleMsg,
      @NonNull ImageView ivFamilyTitleSetting, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvFamilyMember, @NonNull TextView tvFamilyLabelFamilyNotice,
      @NonNull TextView tvFamilyLabelFamilyRooms, @NonNull TextView tvFamilyMemberNumber,
      @NonNull TextView tvFamilyNotice, @NonNull TextView tvFamilyTitleMsgUnread,
      @NonNull ImageView tvFamilyToReward) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idButton = idButton;
    this.idCardView = idCardView;
    this.idQuestion = idQuestion;
    this.idRootView = idRootView;
    this.idSvgView = idSvgView;
    this.idToolBar = idToolBar;
    this.ivFamilyTitleMsg = ivFamilyTitleMsg;
    this.ivFamilyTitleSetting = ivFamilyTitleSetting;
    this.recyclerView = recyclerView;
    this.rvFamilyMember = rvFamilyMember;
    this.tvFamilyLabelFamilyNotice = tvFamilyLabelFamilyNotice;
    this.tvFamilyLabelFamilyRooms = tvFamilyLabelFamilyRooms;
    this.tvFamilyMemberNumber = tvFamilyMemberNumber;
    this.tvFamilyNotice = tvFamilyNotice;
    this.tvFamilyTitleMsgUnread = tvFamilyTitleMsgUnread;
    this.tvFamilyToReward = tvFamilyToReward;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated without a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards. When attaching,
    // inflate returns the parent instead of the layout's root, and bind needs the layout's own
    // root. The parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_family, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the failing id, which skips
    // the constructor and falls through to the throw. Lookups run in field order, so only the
    // first missing view is reported. For example, if both id_button and tv_family_notice are
    // absent, the message names id_button.
    missingId: {
      // Ids come from the R classes of several modules as well as this app's own R. A view counts
      // as missing when neither rootView nor any of its descendants carries that exact id.
      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(com.calverex.game.R.id.id_appbar_layout);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_button;
      ImageView idButton = rootView.findViewById(com.calverex.pan.R.id.id_button);
      if (idButton == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_card_view;
      CardView idCardView = rootView.findViewById(com.calverex.pan.R.id.id_card_view);
      if (idCardView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_question;
      ImageView idQuestion = rootView.findViewById(com.calverex.game.R.id.id_question);
      if (idQuestion == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. A root that is not a CoordinatorLayout therefore
      // fails with ClassCastException at this point, and only after the first four lookups have
      // passed.
      CoordinatorLayout idRootView = (CoordinatorLayout) rootView;

      id = com.calverex.pan.R.id.id_svg_view;
      SVGAImageView idSvgView = rootView.findViewById(com.calverex.pan.R.id.id_svg_view);
      if (idSvgView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(com.calverex.game.R.id.id_tool_bar);
      if (idToolBar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_family_title_msg;
      ImageView ivFamilyTitleMsg = rootView.findViewById(com.calverex.yahlla.R.id.iv_family_title_msg);
      if (ivFamilyTitleMsg == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_family_title_setting;
      ImageView ivFamilyTitleSetting = rootView.findViewById(com.calverex.yahlla.R.id.iv_family_title_setting);
      if (ivFamilyTitleSetting == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(com.calverex.game.R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.rv_family_member;
      RecyclerView rvFamilyMember = rootView.findViewById(com.calverex.yahlla.R.id.rv_family_member);
      if (rvFamilyMember == null) {
        break missingId;
      }

      id = R.id.tv_family_label_family_notice;
      TextView tvFamilyLabelFamilyNotice = rootView.findViewById(R.id.tv_family_label_family_notice);
      if (tvFamilyLabelFamilyNotice == null) {
        break missingId;
      }

      id = R.id.tv_family_label_family_rooms;
      TextView tvFamilyLabelFamilyRooms = rootView.findViewById(R.id.tv_family_label_family_rooms);
      if (tvFamilyLabelFamilyRooms == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_family_member_number;
      TextView tvFamilyMemberNumber = rootView.findViewById(com.calverex.yahlla.R.id.tv_family_member_number);
      if (tvFamilyMemberNumber == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_family_notice;
      TextView tvFamilyNotice = rootView.findViewById(com.calverex.yahlla.R.id.tv_family_notice);
      if (tvFamilyNotice == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_family_title_msg_unread;
      TextView tvFamilyTitleMsgUnread = rootView.findViewById(com.calverex.yahlla.R.id.tv_family_title_msg_unread);
      if (tvFamilyTitleMsgUnread == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_family_to_reward;
      ImageView tvFamilyToReward = rootView.findViewById(com.calverex.yahlla.R.id.tv_family_to_reward);
      if (tvFamilyToReward == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again to fill the private
      // rootView field.
      return new ActivityFamilyBinding((CoordinatorLayout) rootView, idAppbarLayout, idButton,
          idCardView, idQuestion, idRootView, idSvgView, idToolBar, ivFamilyTitleMsg,
          ivFamilyTitleSetting, recyclerView, rvFamilyMember, tvFamilyLabelFamilyNotice,
          tvFamilyLabelFamilyRooms, tvFamilyMemberNumber, tvFamilyNotice, tvFamilyTitleMsgUnread,
          tvFamilyToReward);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull contract on bind and on both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
