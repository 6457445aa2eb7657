/*
 * Binds the dialog_loading_common layout: a FrameLayout root with one SVGAImageView child, exposed
 * as idSvgView. The inflate methods hand their root to bind, which finds that child by ID or
 * throws.
 */
package com.calverex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calverex.common.R;

public final class DialogLoadingCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView idSvgView;

  private DialogLoadingCommonBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView idSvgView) {
    this.rootView = rootView;
    this.idSvgView = idSvgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params to the inflated root. It is added to the parent
    // by the addView below, and only when attachToParent is true; then the parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_loading_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The only check is for id_svg_view. When it is absent the break skips the constructor, and
    // the exception below names that ID.
    missingId: {
      id = R.id.id_svg_view;
      SVGAImageView idSvgView = rootView.findViewById(id);
      if (idSvgView == null) {
        break missingId;
      }

      return new DialogLoadingCommonBinding((FrameLayout) rootView, idSvgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
