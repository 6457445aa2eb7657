/*
 * Binds the adapter_black_list layout, a CardView root holding an avatar ImageView and four
 * TextViews. inflate hands the root to bind, which looks up each id and throws, naming the first
 * one missing. The root is reachable twice, through getRoot and through the item field, and both
 * refer to the same object.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterBlackListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView idAvatar;

  @NonNull
  public final TextView idSubmit;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final TextView idUserAccount;

  @NonNull
  public final TextView idUserName;

  /**
   * This is the root CardView itself, not a child view, so it needs no id lookup.
   */
  @NonNull
  public final CardView item;

  private AdapterBlackListBinding(@NonNull CardView rootView, @NonNull ImageView idAvatar,
      @NonNull TextView idSubmit, @NonNull TextView idTextView, @NonNull TextView idUserAccount,
      @NonNull TextView idUserName, @NonNull CardView item) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.idSubmit = idSubmit;
    this.idTextView = idTextView;
    this.idUserAccount = idUserAccount;
    this.idUserName = idUserName;
    this.item = item;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.adapter_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBlackListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are read from two other R classes, and the checks run in field order. For example, if
      // the avatar and user name are both absent, the message names id_avatar.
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

      id = com.calverex.pan.R.id.id_user_account;
      TextView idUserAccount = rootView.findViewById(id);
      if (idUserAccount == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      TextView idUserName = rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      // No null check is needed because this is the root cast to CardView. A root of another type
      // throws ClassCastException here, before the constructor runs.
      CardView item = (CardView) rootView;

      return new AdapterBlackListBinding((CardView) rootView, idAvatar, idSubmit, idTextView,
          idUserAccount, idUserName, item);
    }
    // Reached only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
