/*
 * Binds the dialog_room_more_action layout, whose root is a ConstraintLayout, exposing eight
 * TextView actions and one plain View as final fields. Callers either use one of the two inflate
 * overloads, which forward to bind, or call bind on a view they inflated themselves. bind resolves
 * all nine children in a fixed order. It either returns a fully populated binding or throws, so a
 * constructed instance never holds a null child.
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

public final class DialogRoomMoreActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRoomMoreClear;

  @NonNull
  public final TextView tvRoomMoreLock;

  @NonNull
  public final TextView tvRoomMoreManager;

  @NonNull
  public final TextView tvRoomMoreMsg;

  @NonNull
  public final TextView tvRoomMoreMusic;

  @NonNull
  public final TextView tvRoomMoreSetting;

  @NonNull
  public final TextView tvRoomMoreStore;

  @NonNull
  public final TextView tvRoomMoreTheme;

  /**
   * Declared as a plain View, so bind accepts any view class carrying this id without a cast
   * failure.
   */
  @NonNull
  public final View viewRoomMoreUnread;

  private DialogRoomMoreActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRoomMoreClear, @NonNull TextView tvRoomMoreLock,
      @NonNull TextView tvRoomMoreManager, @NonNull TextView tvRoomMoreMsg,
      @NonNull TextView tvRoomMoreMusic, @NonNull TextView tvRoomMoreSetting,
      @NonNull TextView tvRoomMoreStore, @NonNull TextView tvRoomMoreTheme,
      @NonNull View viewRoomMoreUnread) {
    this.rootView = rootView;
    this.tvRoomMoreClear = tvRoomMoreClear;
    this.tvRoomMoreLock = tvRoomMoreLock;
    this.tvRoomMoreManager = tvRoomMoreManager;
    this.tvRoomMoreMsg = tvRoomMoreMsg;
    this.tvRoomMoreMusic = tvRoomMoreMusic;
    this.tvRoomMoreSetting = tvRoomMoreSetting;
    this.tvRoomMoreStore = tvRoomMoreStore;
    this.tvRoomMoreTheme = tvRoomMoreTheme;
    this.viewRoomMoreUnread = viewRoomMoreUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate LayoutParams from, so the root's
    // layout_ attributes in the XML are not kept on the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, and the optional addView afterwards keeps the return value
    // as the inflated root. If attachToParent is true and parent is null, this fails at addView.
    View root = inflater.inflate(R.layout.dialog_room_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMoreActionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures. Each lookup records its id first, and a
    // null result breaks to the code after the block, which turns that id into the error message.
    missingId: {
      id = com.calverex.yahlla.R.id.tv_room_more_clear;
      TextView tvRoomMoreClear = rootView.findViewById(com.calverex.yahlla.R.id.tv_room_more_clear);
      if (tvRoomMoreClear == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_room_more_lock;
      TextView tvRoomMoreLock = rootView.findViewById(com.calverex.yahlla.R.id.tv_room_more_lock);
      if (tvRoomMoreLock == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_room_more_manager;
      TextView tvRoomMoreManager = rootView.findViewById(com.calverex.yahlla.R.id.tv_room_more_manager);
      if (tvRoomMoreManager == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_room_more_msg;
      TextView tvRoomMoreMsg = rootView.findViewById(com.calverex.yahlla.R.id.tv_room_more_msg);
      if (tvRoomMoreMsg == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_room_more_music;
      TextView tvRoomMoreMusic = rootView.findViewById(com.calverex.yahlla.R.id.tv_room_more_music);
      if (tvRoomMoreMusic == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_room_more_setting;
      TextView tvRoomMoreSetting = rootView.findViewById(com.calverex.yahlla.R.id.tv_room_more_setting);
      if (tvRoomMoreSetting == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_room_more_store;
      TextView tvRoomMoreStore = rootView.findViewById(com.calverex.yahlla.R.id.tv_room_more_store);
      if (tvRoomMoreStore == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_room_more_theme;
      TextView tvRoomMoreTheme = rootView.findViewById(com.calverex.yahlla.R.id.tv_room_more_theme);
      if (tvRoomMoreTheme == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.view_room_more_unread;
      // This is the last lookup. Reaching the constructor call below means all nine children were
      // found, so every @NonNull field is actually non-null.
      View viewRoomMoreUnread = rootView.findViewById(com.calverex.yahlla.R.id.view_room_more_unread);
      if (viewRoomMoreUnread == null) {
        break missingId;
      }

      return new DialogRoomMoreActionBinding((ConstraintLayout) rootView, tvRoomMoreClear,
          tvRoomMoreLock, tvRoomMoreManager, tvRoomMoreMsg, tvRoomMoreMusic, tvRoomMoreSetting,
          tvRoomMoreStore, tvRoomMoreTheme, viewRoomMoreUnread);
    }
    // Runs only after a break. If the recorded id is unknown to the resources, getResourceName
    // throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
