/*
 * Holds typed references to the ImageView and TextView of the adapter_home_popular_2 layout under
 * a LinearLayout root. inflate creates the tree, optionally attaches it, and calls bind, which
 * finds both children by id before constructing the binding. The fields are final, so one instance
 * stays tied to one inflated view.
 */
package com.calverex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.common.R;

public final class AdapterHomePopular2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final TextView idTextView;

  private AdapterHomePopular2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView idImageView, @NonNull TextView idTextView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idTextView = idTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomePopular2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomePopular2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_home_popular_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomePopular2Binding bind(@NonNull View rootView) {
    // Lookups run image first, then text, and id is updated before each one; if both are absent
    // the exception names id_image_view, because the first null stops the search.
    int id = R.id.id_image_view;
    missingId: {
      ImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, so neither child field is null.
      return new AdapterHomePopular2Binding((LinearLayout) rootView, idImageView, idTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
