/*
 * Wraps the fragment_main_me tree, whose root is a NestedScrollView, and exposes twenty-six
 * required descendants: a Guideline, two image views, a ConstraintLayout and twenty-two text
 * views. Both inflate overloads build the tree and hand it to bind. bind looks the views up one at
 * a time in a fixed order, stops at the first null and throws a NullPointerException naming that
 * id. When every lookup succeeds, bind passes all results plus the cast root to the private
 * constructor, so every field of an existing instance is non-null.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class FragmentMainMeBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot(); its NestedScrollView type comes from the cast in
   * bind, not from a lookup.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A Guideline is a ConstraintLayout positioning helper, yet it is fetched by id and is as
   * required as the visible views, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine1;

  /**
   * The discover binding uses the same id name for an AppCompatImageView. Every lookup is confined
   * to this root, so the two do not collide, and this field promises only an ImageView.
   */
  @NonNull
  public final ImageView idImageView;

  /**
   * If the layout puts a view of another class under one of these ids, the typed assignment in
   * bind throws ClassCastException instead of reaching the null check.
   */
  @NonNull
  public final TextView idTool1;

  @NonNull
  public final TextView idTool2;

  @NonNull
  public final TextView idTool3;

  /**
   * A ConstraintLayout container with its own id, separate from tvMeRecharge; both must be
   * present.
   */
  @NonNull
  public final ConstraintLayout layoutMeRecharge;

  @NonNull
  public final TextView tvMeAccount;

  @NonNull
  public final TextView tvMeAristocracy;

  @NonNull
  public final TextView tvMeBadge;

  @NonNull
  public final TextView tvMeContactUs;

  @NonNull
  public final TextView tvMeCp;

  @NonNull
  public final TextView tvMeDailyTask;

  @NonNull
  public final TextView tvMeDecorations;

  @NonNull
  public final TextView tvMeFamily;

  @NonNull
  public final TextView tvMeFollowers;

  @NonNull
  public final TextView tvMeFollowing;

  @NonNull
  public final TextView tvMeFriends;

  @NonNull
  public final TextView tvMeHostCenter;

  @NonNull
  public final TextView tvMeInviteFriends;

  @NonNull
  public final TextView tvMeLanguage;

  @NonNull
  public final TextView tvMeLevel;

  @NonNull
  public final TextView tvMeName;

  @NonNull
  public final TextView tvMeRecharge;

  @NonNull
  public final TextView tvMeSetting;

  @NonNull
  public final TextView tvMeStore;

  /**
   * Looked up last, so it is reported missing only when all twenty-five lookups before it
   * succeeded.
   */
  @NonNull
  public final ImageView viewMainHead;

  /**
   * Takes twenty-seven views in the same order bind passes them. Most parameters are TextViews, so
   * swapping two of them in the call still compiles and would silently bind the wrong views; the
   * two lists must be kept in step.
   */
  private FragmentMainMeBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline guideLine1, @NonNull ImageView idImageView, @NonNull TextView idTool1,
      @NonNull TextView idTool2, @NonNull TextView idTool3,
      @NonNull ConstraintLayout layoutMeRecharge, @NonNull TextView tvMeAccount,
      @NonNull TextView tvMeAristocracy, @NonNull TextView tvMeBadge,
      @NonNull TextView tvMeContactUs, @NonNull TextView tvMeCp, @NonNull TextView tvMeDailyTask,
      @NonNull TextView tvMeDecorations, @NonNull TextView tvMeFamily,
      @NonNull TextView tvMeFollowers, @NonNull TextView tvMeFollowing,
      @NonNull TextView tvMeFriends, @NonNull TextView tvMeHostCenter,
      @NonNull TextView tvMeInviteFriends, @NonNull TextView tvMeLanguage,
      @NonNull TextView tvMeLevel, @NonNull TextView tvMeName, @NonNull TextView tvMeRecharge,
      @NonNull TextView tvMeSetting, @NonNull TextView tvMeStore, @NonNull ImageView viewMainHead) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.idImageView = idImageView;
    this.idTool1 = idTool1;
    this.idTool2 = idTool2;
    this.idTool3 = idTool3;
    this.layoutMeRecharge = layoutMeRecharge;
    this.tvMeAccount = tvMeAccount;
    this.tvMeAristocracy = tvMeAristocracy;
    this.tvMeBadge = tvMeBadge;
    this.tvMeContactUs = tvMeContactUs;
    this.tvMeCp = tvMeCp;
    this.tvMeDailyTask = tvMeDailyTask;
    this.tvMeDecorations = tvMeDecorations;
    this.tvMeFamily = tvMeFamily;
    this.tvMeFollowers = tvMeFollowers;
    this.tvMeFollowing = tvMeFollowing;
    this.tvMeFriends = tvMeFriends;
    this.tvMeHostCenter = tvMeHostCenter;
    this.tvMeInviteFriends = tvMeInviteFriends;
    this.tvMeLanguage = tvMeLanguage;
    this.tvMeLevel = tvMeLevel;
    this.tvMeName = tvMeName;
    this.tvMeRecharge = tvMeRecharge;
    this.tvMeSetting = tvMeSetting;
    this.tvMeStore = tvMeStore;
    this.viewMainHead = viewMainHead;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is created detached, and the caller must add the NestedScrollView to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens below only for a true flag,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, so when several views are absent only
      // the first in that order is reported.
      id = R.id.guide_line_1;
      Guideline guideLine1 = rootView.findViewById(R.id.guide_line_1);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(R.id.id_image_view);
      if (idImageView == null) {
        break missingId;
      }

      id = R.id.id_tool_1;
      TextView idTool1 = rootView.findViewById(R.id.id_tool_1);
      if (idTool1 == null) {
        break missingId;
      }

      id = R.id.id_tool_2;
      TextView idTool2 = rootView.findViewById(R.id.id_tool_2);
      if (idTool2 == null) {
        break missingId;
      }

      id = R.id.id_tool_3;
      TextView idTool3 = rootView.findViewById(R.id.id_tool_3);
      if (idTool3 == null) {
        break missingId;
      }

      id = R.id.layout_me_recharge;
      ConstraintLayout layoutMeRecharge = rootView.findViewById(R.id.layout_me_recharge);
      if (layoutMeRecharge == null) {
        break missingId;
      }

      id = R.id.tv_me_account;
      TextView tvMeAccount = rootView.findViewById(R.id.tv_me_account);
      if (tvMeAccount == null) {
        break missingId;
      }

      id = R.id.tv_me_aristocracy;
      TextView tvMeAristocracy = rootView.findViewById(R.id.tv_me_aristocracy);
      if (tvMeAristocracy == null) {
        break missingId;
      }

      id = R.id.tv_me_badge;
      TextView tvMeBadge = rootView.findViewById(R.id.tv_me_badge);
      if (tvMeBadge == null) {
        break missingId;
      }

      id = R.id.tv_me_contact_us;
      TextView tvMeContactUs = rootView.findViewById(R.id.tv_me_contact_us);
      if (tvMeContactUs == null) {
        break missingId;
      }

      id = R.id.tv_me_cp;
      TextView tvMeCp = rootView.findViewById(R.id.tv_me_cp);
      if (tvMeCp == null) {
        break missingId;
      }

      id = R.id.tv_me_daily_task;
      TextView tvMeDailyTask = rootView.findViewById(R.id.tv_me_daily_task);
      if (tvMeDailyTask == null) {
        break missingId;
      }

      id = R.id.tv_me_decorations;
      TextView tvMeDecorations = rootView.findViewById(R.id.tv_me_decorations);
      if (tvMeDecorations == null) {
        break missingId;
      }

      id = R.id.tv_me_family;
      TextView tvMeFamily = rootView.findViewById(R.id.tv_me_family);
      if (tvMeFamily == null) {
        break missingId;
      }

      id = R.id.tv_me_followers;
      TextView tvMeFollowers = rootView.findViewById(R.id.tv_me_followers);
      if (tvMeFollowers == null) {
        break missingId;
      }

      id = R.id.tv_me_following;
      TextView tvMeFollowing = rootView.findViewById(R.id.tv_me_following);
      if (tvMeFollowing == null) {
        break missingId;
      }

      id = R.id.tv_me_friends;
      TextView tvMeFriends = rootView.findViewById(R.id.tv_me_friends);
      if (tvMeFriends == null) {
        break missingId;
      }

      id = R.id.tv_me_host_center;
      TextView tvMeHostCenter = rootView.findViewById(R.id.tv_me_host_center);
      if (tvMeHostCenter == null) {
        break missingId;
      }

      id = R.id.tv_me_invite_friends;
      TextView tvMeInviteFriends = rootView.findViewById(R.id.tv_me_invite_friends);
      if (tvMeInviteFriends == null) {
        break missingId;
      }

      id = R.id.tv_me_language;
      TextView tvMeLanguage = rootView.findViewById(R.id.tv_me_language);
      if (tvMeLanguage == null) {
        break missingId;
      }

      id = R.id.tv_me_level;
      TextView tvMeLevel = rootView.findViewById(R.id.tv_me_level);
      if (tvMeLevel == null) {
        break missingId;
      }

      // Example: if tv_me_name is missing, the twenty-one lookups before it have passed, id is
      // R.id.tv_me_name, and the break skips the last four lookups.
      id = R.id.tv_me_name;
      TextView tvMeName = rootView.findViewById(R.id.tv_me_name);
      if (tvMeName == null) {
        break missingId;
      }

      id = R.id.tv_me_recharge;
      TextView tvMeRecharge = rootView.findViewById(R.id.tv_me_recharge);
      if (tvMeRecharge == null) {
        break missingId;
      }

      id = R.id.tv_me_setting;
      TextView tvMeSetting = rootView.findViewById(R.id.tv_me_setting);
      if (tvMeSetting == null) {
        break missingId;
      }

      id = R.id.tv_me_store;
      TextView tvMeStore = rootView.findViewById(R.id.tv_me_store);
      if (tvMeStore == null) {
        break missingId;
      }

      id = R.id.view_main_head;
      ImageView viewMainHead = rootView.findViewById(R.id.view_main_head);
      if (viewMainHead == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a NestedScrollView throws
      // ClassCastException at this point.
      return new FragmentMainMeBinding((NestedScrollView) rootView, guideLine1, idImageView,
          idTool1, idTool2, idTool3, layoutMeRecharge, tvMeAccount, tvMeAristocracy, tvMeBadge,
          tvMeContactUs, tvMeCp, tvMeDailyTask, tvMeDecorations, tvMeFamily, tvMeFollowers,
          tvMeFollowing, tvMeFriends, tvMeHostCenter, tvMeInviteFriends, tvMeLanguage, tvMeLevel,
          tvMeName, tvMeRecharge, tvMeSetting, tvMeStore, viewMainHead);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
