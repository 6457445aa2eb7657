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

public final class DialogSetRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idCancel;

  @NonNull
  public final TextView idSubmit;

  @NonNull
  public final TextView idSure;

  @NonNull
  public final TextView idTextView;

  private DialogSetRoleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idCancel,
      @NonNull TextView idSubmit,
      @NonNull TextView idSure,
      @NonNull TextView idTextView) {
    this.rootView = rootView;
    this.idCancel = idCancel;
    this.idSubmit = idSubmit;
    this.idSure = idSure;
    this.idTextView = idTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_set_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetRoleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.id_cancel;
      TextView idCancel = rootView.findViewById(id);
      if (idCancel == null) {
        break missingId;
      }

      id = R.id.id_submit;
      TextView idSubmit = rootView.findViewById(id);
      if (idSubmit == null) {
        break missingId;
      }

      id = R.id.id_sure;
      TextView idSure = rootView.findViewById(id);
      if (idSure == null) {
        break missingId;
      }

      id = R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      return new DialogSetRoleBinding((LinearLayout) rootView, idCancel, idSubmit, idSure, idTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
