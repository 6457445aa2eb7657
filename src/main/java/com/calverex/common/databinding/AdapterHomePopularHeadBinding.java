/*
 * Binds the adapter_home_popular_head layout, a ConstraintLayout with an image, a text view and a
 * flag image, to typed final fields. The inflate methods inflate the layout and pass its root to
 * bind, which finds each child by ID and builds the binding.
 */
package com.calverex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calverex.common.R;
import com.calverex.common.view.CustomImageView;

public final class AdapterHomePopularHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomImageView idImageView;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final ImageView ivAdapterPopularHeadFlag;

  private AdapterHomePopularHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageView idImageView, @NonNull TextView idTextView,
      @NonNull ImageView ivAdapterPopularHeadFlag) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idTextView = idTextView;
    this.ivAdapterPopularHeadFlag = ivAdapterPopularHeadFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomePopularHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomePopularHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params. When attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_home_popular_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomePopularHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are searched in field order. id always holds the ID of the view just searched, so the
    // first null result decides the ID in the error below.
    missingId: {
      id = R.id.id_image_view;
      CustomImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.iv_adapter_popular_head_flag;
      ImageView ivAdapterPopularHeadFlag = rootView.findViewById(id);
      if (ivAdapterPopularHeadFlag == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new AdapterHomePopularHeadBinding((ConstraintLayout) rootView, idImageView, idTextView,
          ivAdapterPopularHeadFlag);
    }
    // Only a failed lookup reaches here; the thrown message ends with the resource name of that
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
