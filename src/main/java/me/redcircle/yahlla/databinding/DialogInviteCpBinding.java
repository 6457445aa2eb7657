/*
 * Wraps the views of the dialog_invite_cp layout in typed fields; its root is a ConstraintLayout.
 * The inflate overloads build the tree and pass it to bind. bind finds nine child views by id in a
 * fixed order, from the avatar image down to the length text. It then either builds the binding or
 * throws naming the first id that was not found.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class DialogInviteCpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idAvatar;

  @NonNull
  public final EditText idEditText;

  @NonNull
  public final LinearLayout idLinerLayout;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final ImageView idTool1;

  @NonNull
  public final TextView idUserAccount;

  @NonNull
  public final TextView idUserName;

  @NonNull
  public final TextView tvDialogCpDesc;

  @NonNull
  public final TextView tvDialogCpLength;

  private DialogInviteCpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView idAvatar,
      @NonNull EditText idEditText, @NonNull LinearLayout idLinerLayout,
      @NonNull TextView idTextView, @NonNull ImageView idTool1, @NonNull TextView idUserAccount,
      @NonNull TextView idUserName, @NonNull TextView tvDialogCpDesc,
      @NonNull TextView tvDialogCpLength) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.idEditText = idEditText;
    this.idLinerLayout = idLinerLayout;
    this.idTextView = idTextView;
    this.idTool1 = idTool1;
    this.idUserAccount = idUserAccount;
    this.idUserName = idUserName;
    this.tvDialogCpDesc = tvDialogCpDesc;
    this.tvDialogCpLength = tvDialogCpLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteCpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters for the root; attaching is left to the
    // step below so one call serves both cases.
    View root = inflater.inflate(R.layout.dialog_invite_cp, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteCpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out here with id holding that lookup's id. For example, if the avatar
    // and edit text are found but the linear layout is not, id holds the id_liner_layout id and
    // the message ends with that resource's name.
    missingId: {
      id = com.calverex.pan.R.id.id_avatar;
      ImageView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_edit_text;
      EditText idEditText = rootView.findViewById(id);
      if (idEditText == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_liner_layout;
      LinearLayout idLinerLayout = rootView.findViewById(id);
      if (idLinerLayout == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      ImageView idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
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

      id = R.id.tv_dialog_cp_desc;
      TextView tvDialogCpDesc = rootView.findViewById(id);
      if (tvDialogCpDesc == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_dialog_cp_length;
      TextView tvDialogCpLength = rootView.findViewById(id);
      if (tvDialogCpLength == null) {
        break missingId;
      }

      // The cast happens only after all nine lookups succeed; a root that is not a
      // ConstraintLayout fails with a ClassCastException instead of the missing-view message.
      return new DialogInviteCpBinding((ConstraintLayout) rootView, idAvatar, idEditText,
          idLinerLayout, idTextView, idTool1, idUserAccount, idUserName, tvDialogCpDesc,
          tvDialogCpLength);
    }
    // getResourceName gives the full package:type/entry name, so the message points to the exact
    // resource even when ids come from different packages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
