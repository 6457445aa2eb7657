/*
 * Wraps the views of the dialog_input layout in typed fields. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up one edit text and three image views in a
 * fixed order, then either builds the binding or throws naming the first id it could not find.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText idEditText;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final ImageView idSubmit;

  @NonNull
  public final ImageView ivDialogInputPic;

  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull EditText idEditText,
      @NonNull ImageView idImageView, @NonNull ImageView idSubmit,
      @NonNull ImageView ivDialogInputPic) {
    this.rootView = rootView;
    this.idEditText = idEditText;
    this.idImageView = idImageView;
    this.idSubmit = idSubmit;
    this.ivDialogInputPic = ivDialogInputPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but never attaching here lets the root get layout parameters built for
    // that parent, and leaves the adding to the check below.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor and falling through to
    // the error path with id still holding the failed lookup's id.
    missingId: {
      id = com.calverex.pan.R.id.id_edit_text;
      EditText idEditText = rootView.findViewById(id);
      if (idEditText == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_submit;
      ImageView idSubmit = rootView.findViewById(id);
      if (idSubmit == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_dialog_input_pic;
      ImageView ivDialogInputPic = rootView.findViewById(id);
      if (ivDialogInputPic == null) {
        break missingId;
      }

      // The cast runs only after all four views are found; a root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new DialogInputBinding((LinearLayout) rootView, idEditText, idImageView, idSubmit,
          ivDialogInputPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
