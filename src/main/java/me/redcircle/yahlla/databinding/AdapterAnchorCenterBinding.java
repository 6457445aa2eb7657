/*
 * Binds the adapter_anchor_center layout, a ConstraintLayout root with eleven TextViews, to final
 * fields so callers reach each view without looking it up again. Both inflate overloads pass the
 * new root to bind. bind looks up every id under that root and builds the instance only when every
 * lookup succeeds. Otherwise it throws, naming the first id it could not find.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterAnchorCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null once construction succeeds, because bind rejects any lookup that
   * returns null.
   */
  @NonNull
  public final TextView tvAdapterAnchorCenterDay;

  @NonNull
  public final TextView tvAdapterAnchorCenterDetailGift;

  @NonNull
  public final TextView tvAdapterAnchorCenterDetailGiftLabel;

  @NonNull
  public final TextView tvAdapterAnchorCenterDetailOther;

  @NonNull
  public final TextView tvAdapterAnchorCenterDetailOtherLabel;

  @NonNull
  public final TextView tvAdapterAnchorCenterDetailRoom;

  @NonNull
  public final TextView tvAdapterAnchorCenterDetailRoomLabel;

  @NonNull
  public final TextView tvAdapterAnchorCenterDetailTime;

  @NonNull
  public final TextView tvAdapterAnchorCenterDetailTimeLabel;

  @NonNull
  public final TextView tvAdapterAnchorCenterDetailTitle;

  @NonNull
  public final TextView tvAdapterAnchorCenterMonth;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument.
   */
  private AdapterAnchorCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAdapterAnchorCenterDay,
      @NonNull TextView tvAdapterAnchorCenterDetailGift,
      @NonNull TextView tvAdapterAnchorCenterDetailGiftLabel,
      @NonNull TextView tvAdapterAnchorCenterDetailOther,
      @NonNull TextView tvAdapterAnchorCenterDetailOtherLabel,
      @NonNull TextView tvAdapterAnchorCenterDetailRoom,
      @NonNull TextView tvAdapterAnchorCenterDetailRoomLabel,
      @NonNull TextView tvAdapterAnchorCenterDetailTime,
      @NonNull TextView tvAdapterAnchorCenterDetailTimeLabel,
      @NonNull TextView tvAdapterAnchorCenterDetailTitle,
      @NonNull TextView tvAdapterAnchorCenterMonth) {
    this.rootView = rootView;
    this.tvAdapterAnchorCenterDay = tvAdapterAnchorCenterDay;
    this.tvAdapterAnchorCenterDetailGift = tvAdapterAnchorCenterDetailGift;
    this.tvAdapterAnchorCenterDetailGiftLabel = tvAdapterAnchorCenterDetailGiftLabel;
    this.tvAdapterAnchorCenterDetailOther = tvAdapterAnchorCenterDetailOther;
    this.tvAdapterAnchorCenterDetailOtherLabel = tvAdapterAnchorCenterDetailOtherLabel;
    this.tvAdapterAnchorCenterDetailRoom = tvAdapterAnchorCenterDetailRoom;
    this.tvAdapterAnchorCenterDetailRoomLabel = tvAdapterAnchorCenterDetailRoomLabel;
    this.tvAdapterAnchorCenterDetailTime = tvAdapterAnchorCenterDetailTime;
    this.tvAdapterAnchorCenterDetailTimeLabel = tvAdapterAnchorCenterDetailTimeLabel;
    this.tvAdapterAnchorCenterDetailTitle = tvAdapterAnchorCenterDetailTitle;
    this.tvAdapterAnchorCenterMonth = tvAdapterAnchorCenterMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. It is the same as
   * the three-argument form called with null and false.
   */
  @NonNull
  public static AdapterAnchorCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAnchorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params, and attaching is always false here.
    // LayoutInflater would return the parent if it attached, so doing the attach separately below
    // keeps the layout's own root for bind.
    View root = inflater.inflate(R.layout.adapter_anchor_center, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, so a parent is
    // required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. A root of another type passes every lookup but throws
   * ClassCastException at the constructor call.
   */
  @NonNull
  public static AdapterAnchorCenterBinding bind(@NonNull View rootView) {
    // Still holds the id of the failed lookup after a break, so the message below can name it.
    int id;
    // Any null lookup breaks out of this block, skipping the return and falling through to the
    // throw. The checks run in field order, so the first absent id is reported. For example, if
    // both the day and month views are absent, the message names tv_adapter_anchor_center_day.
    missingId: {
      id = R.id.tv_adapter_anchor_center_day;
      TextView tvAdapterAnchorCenterDay = rootView.findViewById(id);
      if (tvAdapterAnchorCenterDay == null) {
        break missingId;
      }

      id = R.id.tv_adapter_anchor_center_detail_gift;
      TextView tvAdapterAnchorCenterDetailGift = rootView.findViewById(id);
      if (tvAdapterAnchorCenterDetailGift == null) {
        break missingId;
      }

      id = R.id.tv_adapter_anchor_center_detail_gift_label;
      TextView tvAdapterAnchorCenterDetailGiftLabel = rootView.findViewById(id);
      if (tvAdapterAnchorCenterDetailGiftLabel == null) {
        break missingId;
      }

      id = R.id.tv_adapter_anchor_center_detail_other;
      TextView tvAdapterAnchorCenterDetailOther = rootView.findViewById(id);
      if (tvAdapterAnchorCenterDetailOther == null) {
        break missingId;
      }

      id = R.id.tv_adapter_anchor_center_detail_other_label;
      TextView tvAdapterAnchorCenterDetailOtherLabel = rootView.findViewById(id);
      if (tvAdapterAnchorCenterDetailOtherLabel == null) {
        break missingId;
      }

      id = R.id.tv_adapter_anchor_center_detail_room;
      TextView tvAdapterAnchorCenterDetailRoom = rootView.findViewById(id);
      if (tvAdapterAnchorCenterDetailRoom == null) {
        break missingId;
      }

      id = R.id.tv_adapter_anchor_center_detail_room_label;
      TextView tvAdapterAnchorCenterDetailRoomLabel = rootView.findViewById(id);
      if (tvAdapterAnchorCenterDetailRoomLabel == null) {
        break missingId;
      }

      id = R.id.tv_adapter_anchor_center_detail_time;
      TextView tvAdapterAnchorCenterDetailTime = rootView.findViewById(id);
      if (tvAdapterAnchorCenterDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_adapter_anchor_center_detail_time_label;
      TextView tvAdapterAnchorCenterDetailTimeLabel = rootView.findViewById(id);
      if (tvAdapterAnchorCenterDetailTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_adapter_anchor_center_detail_title;
      TextView tvAdapterAnchorCenterDetailTitle = rootView.findViewById(id);
      if (tvAdapterAnchorCenterDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_adapter_anchor_center_month;
      TextView tvAdapterAnchorCenterMonth = rootView.findViewById(id);
      if (tvAdapterAnchorCenterMonth == null) {
        break missingId;
      }

      return new AdapterAnchorCenterBinding((ConstraintLayout) rootView, tvAdapterAnchorCenterDay,
          tvAdapterAnchorCenterDetailGift, tvAdapterAnchorCenterDetailGiftLabel,
          tvAdapterAnchorCenterDetailOther, tvAdapterAnchorCenterDetailOtherLabel,
          tvAdapterAnchorCenterDetailRoom, tvAdapterAnchorCenterDetailRoomLabel,
          tvAdapterAnchorCenterDetailTime, tvAdapterAnchorCenterDetailTimeLabel,
          tvAdapterAnchorCenterDetailTitle, tvAdapterAnchorCenterMonth);
    }
    // getResourceName turns the numeric id into its package:type/entry text, for example ending in
    // id/tv_adapter_anchor_center_detail_room.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
