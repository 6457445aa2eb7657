/*
 * Binds the dialog_cp_agree layout, a ConstraintLayout root with cancel and confirm text views, an
 * EditText and two more text views. inflate builds the tree and calls bind, which looks up five
 * children by ID and throws on the first one missing. idRootView is not looked up: it is the root
 * itself, so it and getRoot give the same object. In this layout idTool1 is a TextView.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class DialogCpAgreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idCancel;

  @NonNull
  public final EditText idEditText;

  @NonNull
  public final ConstraintLayout idRootView;

  @NonNull
  public final TextView idSure;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final TextView idTool1;

  private DialogCpAgreeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView idCancel,
      @NonNull EditText idEditText, @NonNull ConstraintLayout idRootView, @NonNull TextView idSure,
      @NonNull TextView idTextView, @NonNull TextView idTool1) {
    this.rootView = rootView;
    this.idCancel = idCancel;
    this.idEditText = idEditText;
    this.idRootView = idRootView;
    this.idSure = idSure;
    this.idTextView = idTextView;
    this.idTool1 = idTool1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens in addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cp_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpAgreeBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Lookups assign id before searching and break on null, so the throw reports the first missing
    // view in this order. If id_cancel and id_edit_text are present but id_sure is not, the
    // message names id_sure.
    missingId: {
      id = R.id.id_cancel;
      TextView idCancel = rootView.findViewById(R.id.id_cancel);
      if (idCancel == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_edit_text;
      EditText idEditText = rootView.findViewById(com.calverex.pan.R.id.id_edit_text);
      if (idEditText == null) {
        break missingId;
      }

      // The root itself is used for idRootView, with no lookup; id is not updated, because this
      // step cannot fail on null, though a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout idRootView = (ConstraintLayout) rootView;

      id = com.calverex.pan.R.id.id_sure;
      TextView idSure = rootView.findViewById(com.calverex.pan.R.id.id_sure);
      if (idSure == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = rootView.findViewById(com.calverex.game.R.id.id_text_view);
      if (idTextView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      TextView idTool1 = rootView.findViewById(com.calverex.pan.R.id.id_tool_1);
      if (idTool1 == null) {
        break missingId;
      }

      // Both root arguments refer to the same ConstraintLayout, once as the binding's root and
      // once as idRootView.
      return new DialogCpAgreeBinding((ConstraintLayout) rootView, idCancel, idEditText, idRootView,
          idSure, idTextView, idTool1);
    }
    // The ID of the failed lookup is shown by resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
