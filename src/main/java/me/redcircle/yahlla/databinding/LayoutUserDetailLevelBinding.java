/*
 * Binds eight views of a level section, two ConstraintLayout containers plus the images and texts
 * inside them, into final fields that callers use directly. inflate adds the layout's views into a
 * given parent and binds against that parent, so the root is the parent itself. bind searches in a
 * fixed order, and the first id it cannot find ends the search with an exception naming that id.
 * The constructor is private, so the only way to get an instance is a bind that found every view.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import me.redcircle.yahlla.R;

public final class LayoutUserDetailLevelBinding implements ViewBinding {
  /**
   * The view the lookups ran against. After inflate it is the caller's parent, so getRoot returns
   * that parent and not a separate layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout layoutUserDetailCharmLevel;

  @NonNull
  public final ConstraintLayout layoutUserDetailWealthLevel;

  /**
   * Holds an ImageView, not a TextView, so text setters do not apply to it.
   */
  @NonNull
  public final ImageView tvUserDetailCharmLevel;

  @NonNull
  public final TextView tvUserDetailCharmLevel2;

  @NonNull
  public final TextView tvUserDetailCharmLevelLabel;

  /**
   * Also an ImageView, even though its name starts like the text fields.
   */
  @NonNull
  public final ImageView tvUserDetailLevel;

  @NonNull
  public final TextView tvUserDetailLevel2;

  @NonNull
  public final TextView tvUserDetailWealthLevelLabel;

  /**
   * Reached only from bind, after all eight lookups succeeded, so no field is ever null.
   */
  private LayoutUserDetailLevelBinding(@NonNull View rootView,
      @NonNull ConstraintLayout layoutUserDetailCharmLevel,
      @NonNull ConstraintLayout layoutUserDetailWealthLevel,
      @NonNull ImageView tvUserDetailCharmLevel, @NonNull TextView tvUserDetailCharmLevel2,
      @NonNull TextView tvUserDetailCharmLevelLabel, @NonNull ImageView tvUserDetailLevel,
      @NonNull TextView tvUserDetailLevel2, @NonNull TextView tvUserDetailWealthLevelLabel) {
    this.rootView = rootView;
    this.layoutUserDetailCharmLevel = layoutUserDetailCharmLevel;
    this.layoutUserDetailWealthLevel = layoutUserDetailWealthLevel;
    this.tvUserDetailCharmLevel = tvUserDetailCharmLevel;
    this.tvUserDetailCharmLevel2 = tvUserDetailCharmLevel2;
    this.tvUserDetailCharmLevelLabel = tvUserDetailCharmLevelLabel;
    this.tvUserDetailLevel = tvUserDetailLevel;
    this.tvUserDetailLevel2 = tvUserDetailLevel2;
    this.tvUserDetailWealthLevelLabel = tvUserDetailWealthLevelLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Always attaches: the layout's views end up inside parent, and the returned binding wraps
   * parent itself.
   */
  @NonNull
  public static LayoutUserDetailLevelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent", because both the inflation and the later lookups
    // depend on a real parent.
    Objects.requireNonNull(parent, "parent");
    // Given a non-null root and no attach flag, the inflater adds the views to parent and returns
    // parent, so its return value is not kept.
    inflater.inflate(R.layout.layout_user_detail_level, parent);
    // Binding on parent works because the inflated views now sit inside it where findViewById can
    // reach them.
    return bind(parent);
  }

  @NonNull
  public static LayoutUserDetailLevelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each null result breaks out with id set to the id that was just searched for. Success
    // returns from inside the block, so any code after it handles only the missing-view case.
    missingId: {
      id = com.calverex.yahlla.R.id.layout_user_detail_charm_level;
      ConstraintLayout layoutUserDetailCharmLevel = rootView.findViewById(com.calverex.yahlla.R.id.layout_user_detail_charm_level);
      if (layoutUserDetailCharmLevel == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.layout_user_detail_wealth_level;
      ConstraintLayout layoutUserDetailWealthLevel = rootView.findViewById(com.calverex.yahlla.R.id.layout_user_detail_wealth_level);
      if (layoutUserDetailWealthLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_detail_charm_level;
      ImageView tvUserDetailCharmLevel = rootView.findViewById(R.id.tv_user_detail_charm_level);
      if (tvUserDetailCharmLevel == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_user_detail_charm_level2;
      TextView tvUserDetailCharmLevel2 = rootView.findViewById(com.calverex.yahlla.R.id.tv_user_detail_charm_level2);
      if (tvUserDetailCharmLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_user_detail_charm_level_label;
      TextView tvUserDetailCharmLevelLabel = rootView.findViewById(R.id.tv_user_detail_charm_level_label);
      if (tvUserDetailCharmLevelLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_detail_level;
      ImageView tvUserDetailLevel = rootView.findViewById(R.id.tv_user_detail_level);
      if (tvUserDetailLevel == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_user_detail_level2;
      TextView tvUserDetailLevel2 = rootView.findViewById(com.calverex.yahlla.R.id.tv_user_detail_level2);
      if (tvUserDetailLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_user_detail_wealth_level_label;
      TextView tvUserDetailWealthLevelLabel = rootView.findViewById(R.id.tv_user_detail_wealth_level_label);
      if (tvUserDetailWealthLevelLabel == null) {
        break missingId;
      }

      return new LayoutUserDetailLevelBinding(rootView, layoutUserDetailCharmLevel,
          layoutUserDetailWealthLevel, tvUserDetailCharmLevel, tvUserDetailCharmLevel2,
          tvUserDetailCharmLevelLabel, tvUserDetailLevel, tvUserDetailLevel2,
          tvUserDetailWealthLevelLabel);
    }
    // Example: if the wealth label is missing, every earlier lookup succeeded, id holds
    // tv_user_detail_wealth_level_label, and the exception message ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
