/*
 * Wraps the views of R.layout.activity_family_rank so callers reach twelve child views through
 * typed public fields instead of repeated findViewById calls. Both inflate overloads build the
 * hierarchy and hand its root to bind, which can also be called directly on a hierarchy inflated
 * elsewhere. bind looks up each view by id in a fixed order and throws on the first one it cannot
 * find. Otherwise it passes all of them, with the CoordinatorLayout root, to the private
 * constructor. Every field is final and set once, so an instance stays tied to the one hierarchy
 * it was bound to.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import me.redcircle.yahlla.R;

public final class ActivityFamilyRankBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final ImageView idAvatar;

  @NonNull
  public final ConstraintLayout idConstraintLayout;

  @NonNull
  public final FrameLayout idFrameLayout;

  @NonNull
  public final TabLayout idTabLayout;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final TextView idUserName;

  @NonNull
  public final ViewPager2 idViewPager;

  @NonNull
  public final ImageView ivFamilyRankMyMadel;

  @NonNull
  public final TextView tvFamilyRankMyDesc;

  @NonNull
  public final TextView tvFamilyRankMyExp;

  /**
   * Private, so the only way in is bind, which passes a non-null view for every parameter after
   * checking each lookup.
   */
  private ActivityFamilyRankBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull ImageView idAvatar,
      @NonNull ConstraintLayout idConstraintLayout, @NonNull FrameLayout idFrameLayout,
      @NonNull TabLayout idTabLayout, @NonNull TextView idTitleView, @NonNull Toolbar idToolBar,
      @NonNull TextView idUserName, @NonNull ViewPager2 idViewPager,
      @NonNull ImageView ivFamilyRankMyMadel, @NonNull TextView tvFamilyRankMyDesc,
      @NonNull TextView tvFamilyRankMyExp) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idAvatar = idAvatar;
    this.idConstraintLayout = idConstraintLayout;
    this.idFrameLayout = idFrameLayout;
    this.idTabLayout = idTabLayout;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
    this.idUserName = idUserName;
    this.idViewPager = idViewPager;
    this.ivFamilyRankMyMadel = ivFamilyRankMyMadel;
    this.tvFamilyRankMyDesc = tvFamilyRankMyDesc;
    this.tvFamilyRankMyExp = tvFamilyRankMyExp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the returned root has no layout params from a
    // container. The caller must place it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params. The
    // call then returns the inflated root itself rather than the parent, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.activity_family_rank, parent, false);
    // Adding by hand keeps inflate's result pointing at the new root. With attachToParent true,
    // parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyRankBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first absent view, so if both id_avatar and
    // id_user_name are absent, only id_avatar is reported.
    missingId: {
      id = R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(R.id.id_appbar_layout);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = R.id.id_avatar;
      ImageView idAvatar = rootView.findViewById(R.id.id_avatar);
      if (idAvatar == null) {
        break missingId;
      }

      id = R.id.id_constraint_layout;
      ConstraintLayout idConstraintLayout = rootView.findViewById(R.id.id_constraint_layout);
      if (idConstraintLayout == null) {
        break missingId;
      }

      id = R.id.id_frame_layout;
      FrameLayout idFrameLayout = rootView.findViewById(R.id.id_frame_layout);
      if (idFrameLayout == null) {
        break missingId;
      }

      id = R.id.id_tab_layout;
      TabLayout idTabLayout = rootView.findViewById(R.id.id_tab_layout);
      if (idTabLayout == null) {
        break missingId;
      }

      id = R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(R.id.id_title_view);
      if (idTitleView == null) {
        break missingId;
      }

      id = R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(R.id.id_tool_bar);
      if (idToolBar == null) {
        break missingId;
      }

      id = R.id.id_user_name;
      TextView idUserName = rootView.findViewById(R.id.id_user_name);
      if (idUserName == null) {
        break missingId;
      }

      id = R.id.id_view_pager;
      ViewPager2 idViewPager = rootView.findViewById(R.id.id_view_pager);
      if (idViewPager == null) {
        break missingId;
      }

      id = R.id.iv_family_rank_my_madel;
      ImageView ivFamilyRankMyMadel = rootView.findViewById(R.id.iv_family_rank_my_madel);
      if (ivFamilyRankMyMadel == null) {
        break missingId;
      }

      id = R.id.tv_family_rank_my_desc;
      TextView tvFamilyRankMyDesc = rootView.findViewById(R.id.tv_family_rank_my_desc);
      if (tvFamilyRankMyDesc == null) {
        break missingId;
      }

      id = R.id.tv_family_rank_my_exp;
      TextView tvFamilyRankMyExp = rootView.findViewById(R.id.tv_family_rank_my_exp);
      if (tvFamilyRankMyExp == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout. A hierarchy with another root
      // type ends in ClassCastException here, after all twelve lookups have succeeded.
      return new ActivityFamilyRankBinding((CoordinatorLayout) rootView, idAppbarLayout, idAvatar,
          idConstraintLayout, idFrameLayout, idTabLayout, idTitleView, idToolBar, idUserName,
          idViewPager, ivFamilyRankMyMadel, tvFamilyRankMyDesc, tvFamilyRankMyExp);
    }
    // Reached only by a break, so id holds the resource id of the first view not found;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
