/*
 * Binds the loading layout: a LinearLayout root wrapping one SVGAImageView. Both inflate overloads
 * end in bind. bind needs the image_progress view to be present and the root to be a LinearLayout.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

public final class LayoutLodingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SVGAImageView imageProgress;

  private LayoutLodingViewBinding(@NonNull LinearLayout rootView,
      @NonNull SVGAImageView imageProgress) {
    this.rootView = rootView;
    this.imageProgress = imageProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLodingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached layout with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLodingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, and that
    // root is what bind receives.
    View root = inflater.inflate(R.layout.layout_loding_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLodingViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.image_progress;
      // A view with this id that is not an SVGAImageView fails with ClassCastException, not with
      // the missing-view exception.
      SVGAImageView imageProgress = rootView.findViewById(id);
      if (imageProgress == null) {
        break missingId;
      }

      // Passing a root that is not a LinearLayout fails at this cast.
      return new LayoutLodingViewBinding((LinearLayout) rootView, imageProgress);
    }
    // Turns the failed id into its resource name so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
