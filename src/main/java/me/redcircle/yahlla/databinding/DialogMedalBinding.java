/*
 * Wraps the two views of the dialog_medal layout, an RtlViewPager and a PointProcessBar, under a
 * LinearLayout root. The inflate overloads build the tree and pass it to bind. bind looks up both
 * views in order and throws naming the first missing id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.booking.rtlviewpager.RtlViewPager;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.weight.PointProcessBar;

public final class DialogMedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RtlViewPager mViewPager1;

  @NonNull
  public final PointProcessBar pointView;

  private DialogMedalBinding(@NonNull LinearLayout rootView, @NonNull RtlViewPager mViewPager1,
      @NonNull PointProcessBar pointView) {
    this.rootView = rootView;
    this.mViewPager1 = mViewPager1;
    this.pointView = pointView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; attaching is done by the check
    // below.
    View root = inflater.inflate(R.layout.dialog_medal, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If the pager is missing, the break leaves id at its id, so the point view is never looked up
    // and only the pager is reported.
    missingId: {
      id = com.calverex.yahlla.R.id.mViewPager1;
      RtlViewPager mViewPager1 = rootView.findViewById(id);
      if (mViewPager1 == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.point_view;
      PointProcessBar pointView = rootView.findViewById(id);
      if (pointView == null) {
        break missingId;
      }

      // Cast only after both lookups succeed; a non-LinearLayout root fails here.
      return new DialogMedalBinding((LinearLayout) rootView, mViewPager1, pointView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
