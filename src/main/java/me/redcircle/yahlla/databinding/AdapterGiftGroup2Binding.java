/*
 * Gives typed access to the adapter_gift_group_2 layout: a LinearLayout root holding a frame
 * layout, an image and three text views. Both inflate overloads end in bind, which finds each view
 * by id in a fixed order. A missing view raises an exception naming it, so a returned binding
 * always has all five fields set.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterGiftGroup2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout idFrameLayout;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final TextView tvAdapterGiftGroupFlagFlagCount;

  @NonNull
  public final TextView tvAdapterGiftGroupFlagFlagTime;

  private AdapterGiftGroup2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout idFrameLayout, @NonNull ImageView idImageView,
      @NonNull TextView idTextView, @NonNull TextView tvAdapterGiftGroupFlagFlagCount,
      @NonNull TextView tvAdapterGiftGroupFlagFlagTime) {
    this.rootView = rootView;
    this.idFrameLayout = idFrameLayout;
    this.idImageView = idImageView;
    this.idTextView = idTextView;
    this.tvAdapterGiftGroupFlagFlagCount = tvAdapterGiftGroupFlagFlagCount;
    this.tvAdapterGiftGroupFlagFlagTime = tvAdapterGiftGroupFlagFlagTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGiftGroup2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGiftGroup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the inflated LinearLayout, not parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_gift_group_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGiftGroup2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Every step writes id before its lookup and breaks on null, so the code after the block
    // reports the failing id. With the frame, image and text views present but the count view
    // absent, the message names tv_adapter_gift_group_flag_flag_count and the time view is never
    // searched.
    missingId: {
      // The frame layout id comes from one outside resource class and the image and text ids from
      // another. The count and time views use this app's R.
      id = com.calverex.pan.R.id.id_frame_layout;
      FrameLayout idFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (idFrameLayout == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = (ImageView) rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = (TextView) rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.tv_adapter_gift_group_flag_flag_count;
      TextView tvAdapterGiftGroupFlagFlagCount = (TextView) rootView.findViewById(id);
      if (tvAdapterGiftGroupFlagFlagCount == null) {
        break missingId;
      }

      id = R.id.tv_adapter_gift_group_flag_flag_time;
      TextView tvAdapterGiftGroupFlagFlagTime = (TextView) rootView.findViewById(id);
      if (tvAdapterGiftGroupFlagFlagTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterGiftGroup2Binding((LinearLayout) rootView, idFrameLayout, idImageView,
          idTextView, tvAdapterGiftGroupFlagFlagCount, tvAdapterGiftGroupFlagFlagTime);
    }
    // Converts the recorded id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
