/*
 * Binds the activity_purchase_stealth_browse layout to typed references for twelve child views
 * under a CoordinatorLayout root. Both inflate methods build the tree from that layout and
 * delegate to bind, which finds each view by ID in a fixed order and stops at the first absent
 * one, reporting it as a NullPointerException with its resource name. Only when all twelve are
 * found does bind call the private constructor, which just stores them in final fields.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

public final class ActivityPurchaseStealthBrowseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final AppCompatImageView idImageView;

  @NonNull
  public final LinearLayout idLinerLayout;

  @NonNull
  public final TextView idSubmit;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final TextView idTitleView;

  /**
   * Declared as plain View, so bind accepts any view class under this ID and callers get only View
   * methods without casting.
   */
  @NonNull
  public final View idTool2;

  @NonNull
  public final View idTool3;

  @NonNull
  public final TextView idTool4;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final TextView tvRoomLockValidDay;

  @NonNull
  public final TextView tvStoreRoomLockWarning;

  /**
   * Reached only from bind, once each reference has been found non-null.
   */
  private ActivityPurchaseStealthBrowseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull AppCompatImageView idImageView,
      @NonNull LinearLayout idLinerLayout, @NonNull TextView idSubmit, @NonNull TextView idTextView,
      @NonNull TextView idTitleView, @NonNull View idTool2, @NonNull View idTool3,
      @NonNull TextView idTool4, @NonNull Toolbar idToolBar, @NonNull TextView tvRoomLockValidDay,
      @NonNull TextView tvStoreRoomLockWarning) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idImageView = idImageView;
    this.idLinerLayout = idLinerLayout;
    this.idSubmit = idSubmit;
    this.idTextView = idTextView;
    this.idTitleView = idTitleView;
    this.idTool2 = idTool2;
    this.idTool3 = idTool3;
    this.idTool4 = idTool4;
    this.idToolBar = idToolBar;
    this.tvRoomLockValidDay = tvRoomLockValidDay;
    this.tvStoreRoomLockWarning = tvStoreRoomLockWarning;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseStealthBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and is attached nowhere,
    // so the caller must place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseStealthBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's root instead of parent; attaching, when
    // asked for, is done by the next step.
    View root = inflater.inflate(R.layout.activity_purchase_stealth_browse, parent, false);
    // parent must be non-null when this is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseStealthBrowseBinding bind(@NonNull View rootView) {
    int id;
    // For example, if id_image_view is missing, the block breaks right after the app bar was
    // found, with id holding that ID, and nothing later is looked up.
    missingId: {
      // IDs come from several R classes; findViewById matches the integer value alone, so lookups
      // behave the same whichever class declares it.
      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_image_view;
      AppCompatImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_liner_layout;
      LinearLayout idLinerLayout = rootView.findViewById(id);
      if (idLinerLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_submit;
      TextView idSubmit = rootView.findViewById(id);
      if (idSubmit == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_2;
      View idTool2 = rootView.findViewById(id);
      if (idTool2 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_3;
      View idTool3 = rootView.findViewById(id);
      if (idTool3 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_4;
      TextView idTool4 = rootView.findViewById(id);
      if (idTool4 == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      id = R.id.tv_room_lock_valid_day;
      TextView tvRoomLockValidDay = rootView.findViewById(id);
      if (tvRoomLockValidDay == null) {
        break missingId;
      }

      id = R.id.tv_store_room_lock_warning;
      TextView tvStoreRoomLockWarning = rootView.findViewById(id);
      if (tvStoreRoomLockWarning == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root element is not a
      // CoordinatorLayout.
      return new ActivityPurchaseStealthBrowseBinding((CoordinatorLayout) rootView, idAppbarLayout,
          idImageView, idLinerLayout, idSubmit, idTextView, idTitleView, idTool2, idTool3, idTool4,
          idToolBar, tvRoomLockValidDay, tvStoreRoomLockWarning);
    }
    // id still names the failed lookup here, since each break happens right after id is set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
