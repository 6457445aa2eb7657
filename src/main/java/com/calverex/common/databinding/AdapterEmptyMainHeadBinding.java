/*
 * Gives typed access to the adapter_empty_main_head layout, a LinearLayout root holding one
 * TextView with id id_text_view. inflate creates the tree and delegates to bind, which resolves
 * the TextView once so callers avoid repeated findViewById calls.
 */
package com.calverex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.common.R;

public final class AdapterEmptyMainHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTextView;

  private AdapterEmptyMainHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idTextView) {
    this.rootView = rootView;
    this.idTextView = idTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEmptyMainHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEmptyMainHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_empty_main_head, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEmptyMainHeadBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the exception after a break can report the
    // missing resource name; the root must also be a LinearLayout or the cast throws.
    int id = R.id.id_text_view;
    missingId: {
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      return new AdapterEmptyMainHeadBinding((LinearLayout) rootView, idTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
