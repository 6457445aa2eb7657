/*
 * Binds the adapter_apply_friend layout, a ConstraintLayout root holding an avatar ImageView,
 * three TextViews and a plain View. inflate hands the new root to bind. bind resolves each id
 * under it and either builds the binding or throws with the first missing id's name.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterApplyFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idAvatar;

  @NonNull
  public final TextView idSubmit;

  @NonNull
  public final TextView idTextView;

  /**
   * Declared as View, so whatever widget carries this id is accepted without any cast.
   */
  @NonNull
  public final View idTool1;

  @NonNull
  public final TextView idUserName;

  private AdapterApplyFriendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView idAvatar,
      @NonNull TextView idSubmit, @NonNull TextView idTextView, @NonNull View idTool1,
      @NonNull TextView idUserName) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.idSubmit = idSubmit;
    this.idTextView = idTextView;
    this.idTool1 = idTool1;
    this.idUserName = idUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterApplyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterApplyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach happens separately, after inflation, so bind receives the layout root and not the
    // parent. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.adapter_apply_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterApplyFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout comes from this package's R, but every id is read from two other R classes. The
      // lookups succeed only if the inflated layout tags its views with those same ids.
      id = com.calverex.pan.R.id.id_avatar;
      ImageView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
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

      id = com.calverex.pan.R.id.id_tool_1;
      View idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      TextView idUserName = rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new AdapterApplyFriendBinding((ConstraintLayout) rootView, idAvatar, idSubmit,
          idTextView, idTool1, idUserName);
    }
    // Reached only through a break, and the message carries the resource name of the first absent
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
