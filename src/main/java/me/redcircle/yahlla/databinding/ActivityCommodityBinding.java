/*
 * Inflates the activity_commodity layout and holds its CoordinatorLayout root together with a
 * TabLayout and an RtlViewPager. The inflate methods delegate to bind, which fetches both children
 * by id and returns the holder only when both exist. Otherwise it throws a NullPointerException
 * naming the first one absent.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;

import me.redcircle.yahlla.R;

public final class ActivityCommodityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout idTabLayout;

  @NonNull
  public final RtlViewPager idViewPager;

  private ActivityCommodityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout idTabLayout, @NonNull RtlViewPager idViewPager) {
    this.rootView = rootView;
    this.idTabLayout = idTabLayout;
    this.idViewPager = idViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching happens below only
    // on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommodityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.id_tab_layout;
      TabLayout idTabLayout = rootView.findViewById(id);
      if (idTabLayout == null) {
        break missingId;
      }

      id = R.id.id_view_pager;
      RtlViewPager idViewPager = rootView.findViewById(id);
      if (idViewPager == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the cast throws ClassCastException if
      // the layout root is not a CoordinatorLayout.
      return new ActivityCommodityBinding((CoordinatorLayout) rootView, idTabLayout, idViewPager);
    }
    // With both views missing, the message names id_tab_layout, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
