/*
 * Binds three AppCompatImageView children of a layout whose root is a LinearLayout, so callers can
 * set each image directly. inflate creates the layout, attaches it only on request, and passes the
 * root to bind. bind searches for the first, second and X views in that order, and stops at the
 * first missing one with an exception naming its id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ViewCustomDigitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found first in bind, so if it is absent the error names it even when the other two are also
   * missing.
   */
  @NonNull
  public final AppCompatImageView viewDigit1;

  @NonNull
  public final AppCompatImageView viewDigit2;

  /**
   * Found last, after both numbered views, so a missing X view is reported only when the other two
   * exist.
   */
  @NonNull
  public final AppCompatImageView viewDigitX;

  private ViewCustomDigitBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView viewDigit1, @NonNull AppCompatImageView viewDigit2,
      @NonNull AppCompatImageView viewDigitX) {
    this.rootView = rootView;
    this.viewDigit1 = viewDigit1;
    this.viewDigit2 = viewDigit2;
    this.viewDigitX = viewDigitX;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomDigitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, using parent only for LayoutParams, then calls addView when attachToParent
   * is true. That flag with a null parent throws.
   */
  @NonNull
  public static ViewCustomDigitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_digit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomDigitBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Every lookup assigns id before searching, so a break carries the id of the view that was not
    // found to the error below.
    missingId: {
      id = R.id.view_digit_1;
      AppCompatImageView viewDigit1 = rootView.findViewById(R.id.view_digit_1);
      if (viewDigit1 == null) {
        break missingId;
      }

      id = R.id.view_digit_2;
      AppCompatImageView viewDigit2 = rootView.findViewById(R.id.view_digit_2);
      if (viewDigit2 == null) {
        break missingId;
      }

      id = R.id.view_digit_x;
      AppCompatImageView viewDigitX = rootView.findViewById(R.id.view_digit_x);
      if (viewDigitX == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new ViewCustomDigitBinding((LinearLayout) rootView, viewDigit1, viewDigit2, viewDigitX);
    }
    // Example: a tree containing both numbered views but no view_digit_x leaves id at
    // view_digit_x, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
