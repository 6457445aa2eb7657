/*
 * Holds typed references to the activity_setting layout: a CoordinatorLayout root with an app bar,
 * toolbar, card, title and version texts, a Switch and eight clickable-looking text rows.
 * Inflation always passes through bind, whose result is the only way to obtain an instance because
 * the constructor is private. bind performs thirteen id lookups in the same order as the
 * constructor's parameters and throws a NullPointerException naming the first id that yields no
 * view. Every public field is final and non-null once an instance exists.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final CardView idCardView;

  @NonNull
  public final TextView idSettingVersion;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  /**
   * A platform Switch, not a compat or material one. The layout's widget at switch_banner_notice
   * must be a Switch or a subclass of it, or the assignment in bind fails.
   */
  @NonNull
  public final Switch switchBannerNotice;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvSettingBd;

  @NonNull
  public final TextView tvSettingBlackList;

  @NonNull
  public final TextView tvSettingBroadcast;

  @NonNull
  public final TextView tvSettingFeedback;

  @NonNull
  public final TextView tvSettingFreight;

  @NonNull
  public final TextView tvSettingSignOut;

  private ActivitySettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull CardView idCardView,
      @NonNull TextView idSettingVersion, @NonNull TextView idTitleView,
      @NonNull Toolbar idToolBar, @NonNull Switch switchBannerNotice,
      @NonNull TextView tvAgreement, @NonNull TextView tvSettingBd,
      @NonNull TextView tvSettingBlackList, @NonNull TextView tvSettingBroadcast,
      @NonNull TextView tvSettingFeedback, @NonNull TextView tvSettingFreight,
      @NonNull TextView tvSettingSignOut) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idCardView = idCardView;
    this.idSettingVersion = idSettingVersion;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
    this.switchBannerNotice = switchBannerNotice;
    this.tvAgreement = tvAgreement;
    this.tvSettingBd = tvSettingBd;
    this.tvSettingBlackList = tvSettingBlackList;
    this.tvSettingBroadcast = tvSettingBroadcast;
    this.tvSettingFeedback = tvSettingFeedback;
    this.tvSettingFreight = tvSettingFreight;
    this.tvSettingSignOut = tvSettingSignOut;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no container, no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater size the root against the parent without adding it. The
    // returned view is therefore the layout's own root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachment is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // The lookups run from the app bar down to tvSettingSignOut. A missing tv_setting_feedback,
    // for instance, breaks after ten successful lookups, and freight and sign-out are never
    // searched.
    missingId: {
      // findViewById is generic, so each result is cast to the declared local type. A view of
      // another class under this id throws a ClassCastException rather than reaching the
      // missing-view path.
      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_card_view;
      CardView idCardView = rootView.findViewById(id);
      if (idCardView == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.id_setting_version;
      TextView idSettingVersion = rootView.findViewById(id);
      if (idSettingVersion == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.switch_banner_notice;
      Switch switchBannerNotice = rootView.findViewById(id);
      if (switchBannerNotice == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_setting_bd;
      TextView tvSettingBd = rootView.findViewById(id);
      if (tvSettingBd == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_setting_black_list;
      TextView tvSettingBlackList = rootView.findViewById(id);
      if (tvSettingBlackList == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_setting_broadcast;
      TextView tvSettingBroadcast = rootView.findViewById(id);
      if (tvSettingBroadcast == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_setting_feedback;
      TextView tvSettingFeedback = rootView.findViewById(id);
      if (tvSettingFeedback == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_setting_freight;
      TextView tvSettingFreight = rootView.findViewById(id);
      if (tvSettingFreight == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_setting_sign_out;
      TextView tvSettingSignOut = rootView.findViewById(id);
      if (tvSettingSignOut == null) {
        break missingId;
      }

      // Only reachable after all thirteen lookups succeeded. The root must be a CoordinatorLayout
      // for the cast to hold.
      return new ActivitySettingBinding((CoordinatorLayout) rootView, idAppbarLayout, idCardView,
          idSettingVersion, idTitleView, idToolBar, switchBannerNotice, tvAgreement, tvSettingBd,
          tvSettingBlackList, tvSettingBroadcast, tvSettingFeedback, tvSettingFreight,
          tvSettingSignOut);
    }
    // getResourceName gives the full resource name of whichever id broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
