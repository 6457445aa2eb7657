/*
 * Binds the adapter_image_horizontal layout, a ConstraintLayout with a single AppCompatImageView
 * child, so callers get that image as a typed field. Inflating goes through bind, which does one
 * lookup by ID.
 */
package com.calverex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calverex.common.R;

public final class AdapterImageHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView idImageView;

  private AdapterImageHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView idImageView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterImageHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterImageHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view itself; the addView below does that only on
    // request, and then the parent must not be null.
    View root = inflater.inflate(R.layout.adapter_image_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterImageHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With only one required child, the break path is taken only when id_image_view cannot be
    // found under the root, and the error then names that ID.
    missingId: {
      id = R.id.id_image_view;
      AppCompatImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      return new AdapterImageHorizontalBinding((ConstraintLayout) rootView, idImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
