/*
 * Wraps the inflated dialog_room_close layout, whose root is a LinearLayout, and keeps typed
 * references to its two TextViews so callers do not have to look them up again. Either inflate
 * overload builds the view tree and passes it to bind. bind can also be called directly on a view
 * that is already inflated. It resolves each child by id and builds the immutable holder, or
 * throws if a child is absent.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class DialogRoomCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvMix;

  /**
   * Only bind calls this, and it passes the same LinearLayout as both rootView_ and rootView, so
   * the public rootView field and getRoot return one object.
   */
  private DialogRoomCloseBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout rootView, @NonNull TextView tvClose, @NonNull TextView tvMix) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvMix = tvMix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogRoomCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the inflated root that bind needs. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_room_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomCloseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = com.calverex.yahlla.R.id.tv_close;
      TextView tvClose = rootView.findViewById(com.calverex.yahlla.R.id.tv_close);
      if (tvClose == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_mix;
      TextView tvMix = rootView.findViewById(com.calverex.yahlla.R.id.tv_mix);
      if (tvMix == null) {
        break missingId;
      }

      return new DialogRoomCloseBinding((LinearLayout) rootView, rootView_, tvClose, tvMix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
