/*
 * Exposes the twelve children of the activity_subscribe_room_lock layout plus its
 * CoordinatorLayout root through final, non-null fields. Inflation and external binding both end
 * in bind, the sole creator since the constructor is private. bind walks the ids in constructor
 * order and, on the first lookup that returns null, turns that id into its resource name and
 * throws a NullPointerException. The holder therefore exists only when every view is present with
 * a compatible type.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ActivitySubscribeRoomLockBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout idLinerLayout;

  @NonNull
  public final TextView idSubmit;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final AppCompatImageButton idTitleBack;

  @NonNull
  public final ImageView idTool1;

  /**
   * Typed as Space, so the view under id_tool_2 must be a Space or a subclass; any other class
   * fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final Space idTool2;

  /**
   * Plain View type: any widget with this id satisfies the lookup, and callers get only View
   * methods without casting.
   */
  @NonNull
  public final View idTool3;

  @NonNull
  public final TextView idTool4;

  @NonNull
  public final ImageView idTool5;

  @NonNull
  public final TextView tvRoomLockValidDay;

  @NonNull
  public final TextView tvStoreRoomLockMonth;

  @NonNull
  public final TextView tvStoreRoomLockWarning;

  private ActivitySubscribeRoomLockBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout idLinerLayout, @NonNull TextView idSubmit, @NonNull TextView idTextView,
      @NonNull AppCompatImageButton idTitleBack, @NonNull ImageView idTool1,
      @NonNull Space idTool2, @NonNull View idTool3, @NonNull TextView idTool4,
      @NonNull ImageView idTool5, @NonNull TextView tvRoomLockValidDay,
      @NonNull TextView tvStoreRoomLockMonth, @NonNull TextView tvStoreRoomLockWarning) {
    this.rootView = rootView;
    this.idLinerLayout = idLinerLayout;
    this.idSubmit = idSubmit;
    this.idTextView = idTextView;
    this.idTitleBack = idTitleBack;
    this.idTool1 = idTool1;
    this.idTool2 = idTool2;
    this.idTool3 = idTool3;
    this.idTool4 = idTool4;
    this.idTool5 = idTool5;
    this.tvRoomLockValidDay = tvRoomLockValidDay;
    this.tvStoreRoomLockMonth = tvStoreRoomLockMonth;
    this.tvStoreRoomLockWarning = tvStoreRoomLockWarning;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeRoomLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller must attach getRoot() before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeRoomLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the inflated layout root comes back, even when a parent is given for layout
    // params.
    View root = inflater.inflate(R.layout.activity_subscribe_room_lock, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeRoomLockBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // The first null ends the walk. If id_tool_4 is absent, id holds id_tool_4 at the break, and
    // the six earlier views were found but are discarded with no holder built.
    missingId: {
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

      id = R.id.id_title_back;
      AppCompatImageButton idTitleBack = rootView.findViewById(id);
      if (idTitleBack == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      ImageView idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_2;
      Space idTool2 = rootView.findViewById(id);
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

      // Lookups from here use the app's own R class. They still run in order, so a break records
      // whichever id was last assigned.
      id = R.id.id_tool_5;
      ImageView idTool5 = rootView.findViewById(id);
      if (idTool5 == null) {
        break missingId;
      }

      id = R.id.tv_room_lock_valid_day;
      TextView tvRoomLockValidDay = rootView.findViewById(id);
      if (tvRoomLockValidDay == null) {
        break missingId;
      }

      id = R.id.tv_store_room_lock_month;
      TextView tvStoreRoomLockMonth = rootView.findViewById(id);
      if (tvStoreRoomLockMonth == null) {
        break missingId;
      }

      id = R.id.tv_store_room_lock_warning;
      TextView tvStoreRoomLockWarning = rootView.findViewById(id);
      if (tvStoreRoomLockWarning == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast needs a CoordinatorLayout root.
      return new ActivitySubscribeRoomLockBinding((CoordinatorLayout) rootView, idLinerLayout,
          idSubmit, idTextView, idTitleBack, idTool1, idTool2, idTool3, idTool4, idTool5,
          tvRoomLockValidDay, tvStoreRoomLockMonth, tvStoreRoomLockWarning);
    }
    // The resource name of the failing id becomes the exception message, for example ending in
    // id/tv_room_lock_valid_day when that text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
