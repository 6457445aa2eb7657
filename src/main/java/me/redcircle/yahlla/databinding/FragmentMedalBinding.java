/*
 * Holds direct references to the medal screen's LinearLayout root and its four children: a medal
 * ImageView, an SVGAImageView, and progress and title TextViews. Callers either use an inflate
 * overload, which inflates R.layout.fragment_medal and hands the root to bind, or call bind on a
 * view they have already inflated. bind resolves each child once, so later access needs no
 * lookups.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

public final class FragmentMedalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the constructor is private, so every instance comes from bind,
   * which has already checked that each reference is non-null.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final SVGAImageView mSVGAImageView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  private FragmentMedalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMedal,
      @NonNull SVGAImageView mSVGAImageView, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.mSVGAImageView = mSVGAImageView;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no parent to turn into layout
    // params, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build layout params. Attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching. When a view is missing, the break leaves id set to
    // that view's id, and the code after the block names it. If two views are missing, only the
    // first in this order is reported.
    missingId: {
      id = com.calverex.yahlla.R.id.iv_medal;
      ImageView ivMedal = rootView.findViewById(id);
      if (ivMedal == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mSVGAImageView;
      SVGAImageView mSVGAImageView = rootView.findViewById(id);
      if (mSVGAImageView == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMedalBinding((LinearLayout) rootView, ivMedal, mSVGAImageView, tvProgress,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
