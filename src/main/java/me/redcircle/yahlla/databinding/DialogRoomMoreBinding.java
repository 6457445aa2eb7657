/*
 * Binds the dialog_room_more layout, a LinearLayout root with two TextViews, resolving both
 * through bind after inflate builds the tree.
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

public final class DialogRoomMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLockRoom;

  @NonNull
  public final TextView tvThemeSettings;

  private DialogRoomMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLockRoom,
      @NonNull TextView tvThemeSettings) {
    this.rootView = rootView;
    this.tvLockRoom = tvLockRoom;
    this.tvThemeSettings = tvThemeSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here id is assigned only on the failure branch, unlike the other bindings, but the
      // reported view is the same. It is the first of the two that findViewById cannot find, with
      // tvLockRoom checked before tvThemeSettings.
      TextView tvLockRoom = rootView.findViewById(R.id.tv_lock_room);
      if (tvLockRoom == null) {
        id = R.id.tv_lock_room;
        break missingId;
      }

      TextView tvThemeSettings = rootView.findViewById(R.id.tv_theme_settings);
      if (tvThemeSettings == null) {
        id = R.id.tv_theme_settings;
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a root of another type throws
      // ClassCastException only once both children are found.
      return new DialogRoomMoreBinding((LinearLayout) rootView, tvLockRoom, tvThemeSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name. For example, a missing theme settings view
    // yields one ending in :id/tv_theme_settings.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
