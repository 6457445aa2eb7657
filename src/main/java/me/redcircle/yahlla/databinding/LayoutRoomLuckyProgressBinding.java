/*
 * Binds the layout_room_lucky_progress layout: a FrameLayout root holding a ProgressBar and a
 * TextView. inflate builds it, attaching it to a parent only when asked. bind resolves both ids in
 * order and throws a NullPointerException carrying the resource name of the first one not found.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class LayoutRoomLuckyProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbRoomSingerCountDown;

  @NonNull
  public final TextView tvRoomLuckyGiftRecording;

  private LayoutRoomLuckyProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbRoomSingerCountDown, @NonNull TextView tvRoomLuckyGiftRecording) {
    this.rootView = rootView;
    this.pbRoomSingerCountDown = pbRoomSingerCountDown;
    this.tvRoomLuckyGiftRecording = tvRoomLuckyGiftRecording;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomLuckyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomLuckyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root, which bind then casts to FrameLayout.
    View root = inflater.inflate(R.layout.layout_room_lucky_progress, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomLuckyProgressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id so the first missing view can be reported.
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names pb_room_singer_count_down.
      id = R.id.pb_room_singer_count_down;
      ProgressBar pbRoomSingerCountDown = rootView.findViewById(id);
      if (pbRoomSingerCountDown == null) {
        break missingId;
      }

      id = R.id.tv_room_lucky_gift_recording;
      // A view with this id that is not a TextView throws ClassCastException instead of taking the
      // break.
      TextView tvRoomLuckyGiftRecording = rootView.findViewById(id);
      if (tvRoomLuckyGiftRecording == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new LayoutRoomLuckyProgressBinding((FrameLayout) rootView, pbRoomSingerCountDown,
          tvRoomLuckyGiftRecording);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
