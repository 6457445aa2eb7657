/*
 * Binds the layout_empty_common layout, a LinearLayout holding a Button and a TextView, to final
 * typed fields. Both inflate methods end in bind, which looks up the button first and then the
 * text view, and builds the binding only when both are found.
 */
package com.calverex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.common.R;

public final class LayoutEmptyCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button idButton;

  @NonNull
  public final TextView idTextView;

  private LayoutEmptyCommonBinding(@NonNull LinearLayout rootView, @NonNull Button idButton,
      @NonNull TextView idTextView) {
    this.rootView = rootView;
    this.idButton = idButton;
    this.idTextView = idTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The button is searched before the text view. If both are missing, id still holds the
    // button's ID at the break, so only id_button appears in the error message.
    missingId: {
      id = R.id.id_button;
      Button idButton = rootView.findViewById(id);
      if (idButton == null) {
        break missingId;
      }

      id = R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root passed to bind has another
      // type, even when both children were found.
      return new LayoutEmptyCommonBinding((LinearLayout) rootView, idButton, idTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
