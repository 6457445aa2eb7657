/*
 * Binds the dialog_contribution layout, a LinearLayout root with a close image, a title text view,
 * an RtlViewPager and a MagicIndicator. inflate builds the views and passes the root to bind. bind
 * finds all four children by ID, fails on the first one missing, and otherwise returns a binding
 * whose final fields expose them. How the pager and indicator are tied together is left to the
 * caller; this class only locates them.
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

import com.booking.rtlviewpager.RtlViewPager;

import me.redcircle.yahlla.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogContributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RtlViewPager mViewPager;

  @NonNull
  public final MagicIndicator magicIndicator1;

  @NonNull
  public final TextView tvTitleName;

  private DialogContributionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RtlViewPager mViewPager, @NonNull MagicIndicator magicIndicator1,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.mViewPager = mViewPager;
    this.magicIndicator1 = magicIndicator1;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params without attaching; the
    // addView below then attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContributionBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // The lookups stop at the first null, with id holding that view's ID. If iv_close is missing,
    // the message names iv_close, and the pager, indicator and title are not searched.
    missingId: {
      id = com.calverex.yahlla.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(com.calverex.yahlla.R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mViewPager;
      RtlViewPager mViewPager = rootView.findViewById(com.calverex.yahlla.R.id.mViewPager);
      if (mViewPager == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.magic_indicator1;
      MagicIndicator magicIndicator1 = rootView.findViewById(com.calverex.yahlla.R.id.magic_indicator1);
      if (magicIndicator1 == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_title_name;
      TextView tvTitleName = rootView.findViewById(com.calverex.yahlla.R.id.tv_title_name);
      if (tvTitleName == null) {
        break missingId;
      }

      // All four views were found; the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new DialogContributionBinding((LinearLayout) rootView, ivClose, mViewPager,
          magicIndicator1, tvTitleName);
    }
    // The missing ID is turned into its full resource name so that the exception message can say
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
