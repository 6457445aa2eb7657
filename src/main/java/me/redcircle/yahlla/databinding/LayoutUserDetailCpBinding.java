/*
 * Holds direct references to seven views of a user-detail section, so callers can reach them
 * without repeating lookups. A caller either passes an existing view tree to bind, or calls
 * inflate, which adds the layout's views straight into a given parent and then binds against that
 * parent. bind looks up each required id in a fixed order and stops at the first one that is
 * absent, throwing an exception that names that id. Every field is final and is set only by the
 * private constructor, so an instance never changes after bind returns it.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import me.redcircle.yahlla.R;

public final class LayoutUserDetailCpBinding implements ViewBinding {
  /**
   * The view the lookups ran against. For an instance made by inflate this is the parent passed
   * in, not a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group groupUserDetailCp;

  @NonNull
  public final ImageView ivUserDetailAvatarCpEnd;

  @NonNull
  public final ImageView ivUserDetailAvatarCpStart;

  @NonNull
  public final ConstraintLayout layoutUserDetailCp;

  @NonNull
  public final TextView tvLabelUserDetailCp;

  @NonNull
  public final TextView tvUserDetailCpDate;

  @NonNull
  public final TextView tvUserDetailCpZone;

  /**
   * Private, and called only from bind, which reaches it only after every lookup returned a
   * non-null view.
   */
  private LayoutUserDetailCpBinding(@NonNull View rootView, @NonNull Group groupUserDetailCp,
      @NonNull ImageView ivUserDetailAvatarCpEnd, @NonNull ImageView ivUserDetailAvatarCpStart,
      @NonNull ConstraintLayout layoutUserDetailCp, @NonNull TextView tvLabelUserDetailCp,
      @NonNull TextView tvUserDetailCpDate, @NonNull TextView tvUserDetailCpZone) {
    this.rootView = rootView;
    this.groupUserDetailCp = groupUserDetailCp;
    this.ivUserDetailAvatarCpEnd = ivUserDetailAvatarCpEnd;
    this.ivUserDetailAvatarCpStart = ivUserDetailAvatarCpStart;
    this.layoutUserDetailCp = layoutUserDetailCp;
    this.tvLabelUserDetailCp = tvLabelUserDetailCp;
    this.tvUserDetailCpDate = tvUserDetailCpDate;
    this.tvUserDetailCpZone = tvUserDetailCpZone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This form has no detached mode: the layout is always attached to the given parent, and the
   * returned binding's root is that parent.
   */
  @NonNull
  public static LayoutUserDetailCpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave nothing to inflate into or bind against, so it fails here with the
    // message "parent" rather than deeper inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent
    // and returns parent, so the return value is not needed and the lookups run on parent next.
    inflater.inflate(R.layout.layout_user_detail_cp, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutUserDetailCpBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it just
    // searched for. A successful run returns from inside the block, so reaching the code after it
    // always means a view is missing.
    missingId: {
      id = com.calverex.yahlla.R.id.group_user_detail_cp;
      Group groupUserDetailCp = rootView.findViewById(com.calverex.yahlla.R.id.group_user_detail_cp);
      if (groupUserDetailCp == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_user_detail_avatar_cp_end;
      ImageView ivUserDetailAvatarCpEnd = rootView.findViewById(com.calverex.yahlla.R.id.iv_user_detail_avatar_cp_end);
      if (ivUserDetailAvatarCpEnd == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_user_detail_avatar_cp_start;
      ImageView ivUserDetailAvatarCpStart = rootView.findViewById(com.calverex.yahlla.R.id.iv_user_detail_avatar_cp_start);
      if (ivUserDetailAvatarCpStart == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.layout_user_detail_cp;
      ConstraintLayout layoutUserDetailCp = rootView.findViewById(com.calverex.yahlla.R.id.layout_user_detail_cp);
      if (layoutUserDetailCp == null) {
        break missingId;
      }

      id = R.id.tv_label_user_detail_cp;
      TextView tvLabelUserDetailCp = rootView.findViewById(R.id.tv_label_user_detail_cp);
      if (tvLabelUserDetailCp == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_user_detail_cp_date;
      TextView tvUserDetailCpDate = rootView.findViewById(com.calverex.yahlla.R.id.tv_user_detail_cp_date);
      if (tvUserDetailCpDate == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_user_detail_cp_zone;
      TextView tvUserDetailCpZone = rootView.findViewById(com.calverex.yahlla.R.id.tv_user_detail_cp_zone);
      if (tvUserDetailCpZone == null) {
        break missingId;
      }

      return new LayoutUserDetailCpBinding(rootView, groupUserDetailCp, ivUserDetailAvatarCpEnd,
          ivUserDetailAvatarCpStart, layoutUserDetailCp, tvLabelUserDetailCp, tvUserDetailCpDate,
          tvUserDetailCpZone);
    }
    // Example: if the date text view is absent, id holds tv_user_detail_cp_date, getResourceName
    // turns it into its full package:type/name form, and the message ends with that string.
    // Lookups after the failing one never run, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
