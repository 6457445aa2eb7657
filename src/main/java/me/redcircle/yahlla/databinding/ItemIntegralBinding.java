/*
 * Wraps the item_integral layout so callers reach its image and five text views through typed
 * fields instead of repeated findViewById calls. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up every required child by id, throws on the first one that is
 * absent, and otherwise passes all of them to the private constructor. Every reference is final,
 * so an instance stays tied to the one view tree it was bound to.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemIntegralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHeadPic;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPointValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideoCallTime;

  private ItemIntegralBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHeadPic,
      @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvPointValue,
      @NonNull TextView tvTime, @NonNull TextView tvVideoCallTime) {
    this.rootView = rootView;
    this.ivHeadPic = ivHeadPic;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPointValue = tvPointValue;
    this.tvTime = tvTime;
    this.tvVideoCallTime = tvVideoCallTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent's layout parameters apply to the root without
    // adding it, so the call returns the item root rather than the parent; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_head_pic;
      ImageView ivHeadPic = rootView.findViewById(id);
      if (ivHeadPic == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_point_value;
      TextView tvPointValue = rootView.findViewById(id);
      if (tvPointValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_video_call_time;
      TextView tvVideoCallTime = rootView.findViewById(id);
      if (tvVideoCallTime == null) {
        break missingId;
      }

      return new ItemIntegralBinding((RelativeLayout) rootView, ivHeadPic, tvDate, tvName,
          tvPointValue, tvTime, tvVideoCallTime);
    }
    // id still holds the lookup that failed, so getResourceName turns it into the resource's full
    // package:type/name form; a missing tv_date is reported by that name rather than as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
