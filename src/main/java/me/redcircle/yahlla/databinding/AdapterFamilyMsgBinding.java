/*
 * Wraps an adapter_family_msg row with a CardView root, giving typed access to an avatar, a user
 * name, a text view and two further text views with ids id_cancel and id_sure. inflate produces
 * the row and passes it to bind, which resolves all five children in order and throws naming the
 * first one absent. idCancel's id is read from the app's own R, while the others come from library
 * resource classes.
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

public final class AdapterFamilyMsgBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to that class; any other root type fails at that
   * cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView idAvatar;

  @NonNull
  public final TextView idCancel;

  @NonNull
  public final TextView idSure;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final TextView idUserName;

  private AdapterFamilyMsgBinding(@NonNull CardView rootView, @NonNull ImageView idAvatar,
      @NonNull TextView idCancel, @NonNull TextView idSure, @NonNull TextView idTextView,
      @NonNull TextView idUserName) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.idCancel = idCancel;
    this.idSure = idSure;
    this.idTextView = idTextView;
    this.idUserName = idUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFamilyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFamilyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step so that bind works on the row rather than on parent.
    View root = inflater.inflate(R.layout.adapter_family_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFamilyMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookup order is avatar, cancel, sure, text, name. For example, when only idSure and
    // idUserName are missing, the message names id_sure.
    missingId: {
      id = com.calverex.pan.R.id.id_avatar;
      ImageView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      id = R.id.id_cancel;
      TextView idCancel = rootView.findViewById(id);
      if (idCancel == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_sure;
      TextView idSure = rootView.findViewById(id);
      if (idSure == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      TextView idUserName = rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      return new AdapterFamilyMsgBinding((CardView) rootView, idAvatar, idCancel, idSure,
          idTextView, idUserName);
    }
    // Resolves the stored numeric id to its full resource name, which the NullPointerException
    // then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
