/*
 * Gives typed access to the property screen's views under a LinearLayout root: an AppBarLayout
 * with a Toolbar, title and menu TextViews, a TabLayout and an RtlViewPager. Both inflate
 * overloads build R.layout.fragment_my_property and pass the root to bind. bind looks up all six
 * children in a fixed order and either returns a fully populated binding or throws, naming the
 * first absent id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import me.redcircle.yahlla.R;

public final class FragmentMyPropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six public fields are final and set once in the constructor. They keep pointing at the
   * views of the tree that was bound, even if that tree is later detached.
   */
  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final TabLayout idTabLayout;

  @NonNull
  public final TextView idTitleMenu;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final RtlViewPager idViewPager;

  private FragmentMyPropertyBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull TabLayout idTabLayout,
      @NonNull TextView idTitleMenu, @NonNull TextView idTitleView, @NonNull Toolbar idToolBar,
      @NonNull RtlViewPager idViewPager) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idTabLayout = idTabLayout;
    this.idTitleMenu = idTitleMenu;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
    this.idViewPager = idViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root comes back unattached, for a caller
    // that adds it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPropertyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The search starts at rootView and covers it and all its descendants. If two views in the
      // layout share an id, whichever the search finds first is the one bound.
      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tab_layout;
      TabLayout idTabLayout = rootView.findViewById(id);
      if (idTabLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_menu;
      TextView idTitleMenu = rootView.findViewById(id);
      if (idTitleMenu == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all six lookups found a view.
      id = com.calverex.pan.R.id.id_view_pager;
      RtlViewPager idViewPager = rootView.findViewById(id);
      if (idViewPager == null) {
        break missingId;
      }

      return new FragmentMyPropertyBinding((LinearLayout) rootView, idAppbarLayout, idTabLayout,
          idTitleMenu, idTitleView, idToolBar, idViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
