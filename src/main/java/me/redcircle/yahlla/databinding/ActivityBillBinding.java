/*
 * Inflates the activity_bill layout and holds typed references to its CoordinatorLayout root and
 * the child views the screen drives. Both inflate overloads end in bind. bind looks each child up
 * by id beneath the root and builds the holder only when every lookup succeeds. A caller therefore
 * gets either a full set of non-null references or a NullPointerException naming the first absent
 * id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityBillBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final RtlViewPager mViewPager1;

  @NonNull
  public final MagicIndicator magicIndicator1;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ActivityBillBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull TextView idTitleView,
      @NonNull Toolbar idToolBar, @NonNull RtlViewPager mViewPager1,
      @NonNull MagicIndicator magicIndicator1) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
    this.mViewPager1 = mViewPager1;
    this.magicIndicator1 = magicIndicator1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root's layout_* attributes have no container to resolve
    // against; use the three-argument form when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterward, because inflating with attach
    // true would return the parent rather than the new root that bind needs. Passing true for
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      id = R.id.mViewPager1;
      RtlViewPager mViewPager1 = rootView.findViewById(id);
      if (mViewPager1 == null) {
        break missingId;
      }

      id = R.id.magic_indicator1;
      MagicIndicator magicIndicator1 = rootView.findViewById(id);
      if (magicIndicator1 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CoordinatorLayout; any other root type
      // throws ClassCastException here.
      return new ActivityBillBinding((CoordinatorLayout) rootView, idAppbarLayout, idTitleView,
          idToolBar, mViewPager1, magicIndicator1);
    }
    // Converts the numeric id to its package:id/entry name for the message. Because lookups run in
    // order, a layout missing both id_title_view and id_tool_bar reports only id_title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
