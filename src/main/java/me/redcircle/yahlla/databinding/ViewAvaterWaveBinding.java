/*
 * Gives typed handles to two image views inside a layout whose root is a FrameLayout. Callers
 * create it through inflate, which can attach the new root to a parent, or through bind on a tree
 * they already have. bind checks both ids in order and throws an exception naming the first one it
 * cannot find.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ViewAvaterWaveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWave1;

  @NonNull
  public final ImageView ivWave2;

  private ViewAvaterWaveBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivWave1,
      @NonNull ImageView ivWave2) {
    this.rootView = rootView;
    this.ivWave1 = ivWave1;
    this.ivWave2 = ivWave2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvaterWaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached with the parent only supplying LayoutParams, then adds the root by hand when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ViewAvaterWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_avater_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvaterWaveBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // If the first lookup fails, the second is never tried, and id still names the first.
    missingId: {
      id = R.id.iv_wave_1;
      ImageView ivWave1 = rootView.findViewById(R.id.iv_wave_1);
      if (ivWave1 == null) {
        break missingId;
      }

      id = R.id.iv_wave_2;
      ImageView ivWave2 = rootView.findViewById(R.id.iv_wave_2);
      if (ivWave2 == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root throws ClassCastException
      // even after both images were found.
      return new ViewAvaterWaveBinding((FrameLayout) rootView, ivWave1, ivWave2);
    }
    // Example: a tree with iv_wave_1 but no iv_wave_2 leaves id at iv_wave_2, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
