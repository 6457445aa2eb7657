/*
 * Binds the activity_level layout under a FrameLayout root and exposes five children as final
 * fields: a back ImageView, two LinearLayout bars, an RtlViewPager and a MagicIndicator. Inflating
 * passes the new tree to bind. bind checks every child in a fixed order and constructs the holder
 * only when none is absent. Otherwise it throws with the resource name of the first missing view.
 * The fields are final, so the holder refers to the one tree it was bound to.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.booking.rtlviewpager.RtlViewPager;

import me.redcircle.yahlla.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLevelBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to FrameLayout, so the layout must use one
   * as its root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llActionBar;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final RtlViewPager mViewPager1;

  @NonNull
  public final MagicIndicator magicIndicator1;

  private ActivityLevelBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llActionBar, @NonNull LinearLayout llTitleBar,
      @NonNull RtlViewPager mViewPager1, @NonNull MagicIndicator magicIndicator1) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llActionBar = llActionBar;
    this.llTitleBar = llTitleBar;
    this.mViewPager1 = mViewPager1;
    this.magicIndicator1 = magicIndicator1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView so that the returned View is always the layout
    // root. Passing the parent still lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.activity_level, parent, false);
    // A true flag calls addView on parent directly, so the parent must be non-null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the throw after this block.
    missingId: {
      // Setting id before each lookup is what lets the error path name the failing view.
      id = com.calverex.yahlla.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(com.calverex.yahlla.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_actionBar;
      LinearLayout llActionBar = rootView.findViewById(com.calverex.yahlla.R.id.ll_actionBar);
      if (llActionBar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_title_bar;
      LinearLayout llTitleBar = rootView.findViewById(com.calverex.yahlla.R.id.ll_title_bar);
      if (llTitleBar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mViewPager1;
      RtlViewPager mViewPager1 = rootView.findViewById(com.calverex.yahlla.R.id.mViewPager1);
      if (mViewPager1 == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.magic_indicator1;
      MagicIndicator magicIndicator1 = rootView.findViewById(com.calverex.yahlla.R.id.magic_indicator1);
      if (magicIndicator1 == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityLevelBinding((FrameLayout) rootView, ivBack, llActionBar, llTitleBar,
          mViewPager1, magicIndicator1);
    }
    // id names the first missing view in lookup order. For example, when both bars are absent only
    // ll_actionBar is reported, because ll_title_bar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
