/*
 * Binds the adapter_setting_agent layout, a ConstraintLayout root holding an avatar image, a plain
 * view and three text views. inflate builds the view tree and hands it to bind, which looks up
 * each child by ID and builds the binding only when all five are found. Its IDs come from the R
 * classes of more than one package, so each of them must match a view inside this layout. The
 * bound views are final fields that never change for the life of the binding.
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

public final class AdapterSettingAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idAvatar;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final View idTool1;

  @NonNull
  public final TextView idUserAccount;

  @NonNull
  public final TextView idUserName;

  private AdapterSettingAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idAvatar, @NonNull TextView idTextView, @NonNull View idTool1,
      @NonNull TextView idUserAccount, @NonNull TextView idUserName) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.idTextView = idTextView;
    this.idTool1 = idTool1;
    this.idUserAccount = idUserAccount;
    this.idUserName = idUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSettingAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSettingAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params; if
    // attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.adapter_setting_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSettingAgentBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Each step stores its ID in id before searching, and a null result breaks out of this block
    // to the throw below, so the message names the first missing view. For example, if id_avatar
    // is found but id_text_view is not, id holds the id_text_view value at the break, and the
    // three later lookups never run.
    missingId: {
      id = com.calverex.pan.R.id.id_avatar;
      ImageView idAvatar = rootView.findViewById(com.calverex.pan.R.id.id_avatar);
      if (idAvatar == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = rootView.findViewById(com.calverex.game.R.id.id_text_view);
      if (idTextView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      View idTool1 = rootView.findViewById(com.calverex.pan.R.id.id_tool_1);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_user_account;
      TextView idUserAccount = rootView.findViewById(com.calverex.pan.R.id.id_user_account);
      if (idUserAccount == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      TextView idUserName = rootView.findViewById(com.calverex.game.R.id.id_user_name);
      if (idUserName == null) {
        break missingId;
      }

      // This line runs only after all five lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new AdapterSettingAgentBinding((ConstraintLayout) rootView, idAvatar, idTextView,
          idTool1, idUserAccount, idUserName);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry for the
    // message, and throws Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
