/*
 * Builds a typed holder for the activity_theme_manage layout, whose root must be a
 * CoordinatorLayout. inflate creates the view tree and hands it to bind, which finds four child
 * views by ID and throws on the first one absent.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityThemeManageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final MagicIndicator idMagicIndicator;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final ViewPager2 idViewPager;

  private ActivityThemeManageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull MagicIndicator idMagicIndicator,
      @NonNull Toolbar idToolBar, @NonNull ViewPager2 idViewPager) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idMagicIndicator = idMagicIndicator;
    this.idToolBar = idToolBar;
    this.idViewPager = idViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value while still using parent for
    // layout params; attaching happens only on request.
    View root = inflater.inflate(R.layout.activity_theme_manage, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeManageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in field order. If id_tool_bar is missing, the block is left with id set to that
    // ID, and the later id_view_pager lookup never runs.
    missingId: {
      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_magic_indicator;
      MagicIndicator idMagicIndicator = rootView.findViewById(id);
      if (idMagicIndicator == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_view_pager;
      ViewPager2 idViewPager = rootView.findViewById(id);
      if (idViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a CoordinatorLayout.
      return new ActivityThemeManageBinding((CoordinatorLayout) rootView, idAppbarLayout,
          idMagicIndicator, idToolBar, idViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
