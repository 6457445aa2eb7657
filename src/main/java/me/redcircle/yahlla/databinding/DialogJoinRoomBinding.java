/*
 * Wraps the views of the dialog_join_room layout in typed fields under a FrameLayout root. It
 * binds an avatar CustomImageView, three AppCompatTextViews and a close AppCompatImageView. The
 * inflate overloads build the tree and pass it to bind, which looks up those five views in order
 * and either builds the binding or throws naming the first missing id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calverex.common.view.CustomImageView;

import me.redcircle.yahlla.R;

public final class DialogJoinRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomImageView idAvatar;

  @NonNull
  public final AppCompatTextView idSubmit;

  @NonNull
  public final AppCompatTextView idUserAccount;

  @NonNull
  public final AppCompatTextView idUserName;

  @NonNull
  public final AppCompatImageView ivClose;

  private DialogJoinRoomBinding(@NonNull FrameLayout rootView, @NonNull CustomImageView idAvatar,
      @NonNull AppCompatTextView idSubmit, @NonNull AppCompatTextView idUserAccount,
      @NonNull AppCompatTextView idUserName, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.idSubmit = idSubmit;
    this.idUserAccount = idUserAccount;
    this.idUserName = idUserName;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; adding it to the parent happens in
    // the check below.
    View root = inflater.inflate(R.layout.dialog_join_room, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported when several are missing: only the first null one
    // is named. If both id_submit and iv_close are absent, the message names id_submit.
    missingId: {
      id = com.calverex.pan.R.id.id_avatar;
      // findViewById is generic, so its result is cast to the declared type on assignment; a view
      // with this id but a different class fails with ClassCastException rather than returning
      // null.
      CustomImageView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_submit;
      AppCompatTextView idSubmit = rootView.findViewById(id);
      if (idSubmit == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_user_account;
      AppCompatTextView idUserAccount = rootView.findViewById(id);
      if (idUserAccount == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      AppCompatTextView idUserName = rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Cast only after every lookup succeeds; a root other than a FrameLayout fails here.
      return new DialogJoinRoomBinding((FrameLayout) rootView, idAvatar, idSubmit, idUserAccount,
          idUserName, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
