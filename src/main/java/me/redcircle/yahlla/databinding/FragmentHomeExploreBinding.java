/*
 * Inflates the explore layout, a SwipeRefreshLayout root holding an AppBarLayout, a BGABanner, two
 * RecyclerViews, three TextViews and two ImageViews, and exposes each as a final field.
 * Construction runs through inflate, which inflates detached and optionally attaches, then bind,
 * which resolves the views and returns the finished binding. bind stops at the first ID it cannot
 * find and reports it by resource name; idSwipeRefresh is taken from the root, not looked up. The
 * binding keeps no other state, so a new one is needed for each inflated tree.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

public final class FragmentHomeExploreBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final SwipeRefreshLayout idSwipeRefresh;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final TextView idTool1;

  @NonNull
  public final ImageView ivMainSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewCountry;

  @NonNull
  public final TextView tvExplorerCountryMore;

  @NonNull
  public final BGABanner viewBannerMainExplore;

  /**
   * Typed as ImageView here while FragmentHome2Binding types its viewMainHead as a plain View, so
   * code shared between the two screens must not assume ImageView.
   */
  @NonNull
  public final ImageView viewMainHead;

  private FragmentHomeExploreBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull SwipeRefreshLayout idSwipeRefresh,
      @NonNull TextView idTitleView, @NonNull TextView idTool1, @NonNull ImageView ivMainSearch,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewCountry,
      @NonNull TextView tvExplorerCountryMore, @NonNull BGABanner viewBannerMainExplore,
      @NonNull ImageView viewMainHead) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idSwipeRefresh = idSwipeRefresh;
    this.idTitleView = idTitleView;
    this.idTool1 = idTool1;
    this.ivMainSearch = ivMainSearch;
    this.recyclerView = recyclerView;
    this.recyclerViewCountry = recyclerViewCountry;
    this.tvExplorerCountryMore = tvExplorerCountryMore;
    this.viewBannerMainExplore = viewBannerMainExplore;
    this.viewMainHead = viewMainHead;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded; inflating with false and calling addView separately gives
    // the same attached result while keeping the root in hand for bind.
    View root = inflater.inflate(R.layout.fragment_home_explore, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeExploreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Checks run top to bottom; for example, if id_title_view is missing, id was last set to that
    // constant, the block is left at its break, and no later view is looked for.
    missingId: {
      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(com.calverex.game.R.id.id_appbar_layout);
      if (idAppbarLayout == null) {
        break missingId;
      }

      // idSwipeRefresh aliases the root, so it needs no id and cannot be reported missing.
      SwipeRefreshLayout idSwipeRefresh = (SwipeRefreshLayout) rootView;

      id = com.calverex.pan.R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(com.calverex.pan.R.id.id_title_view);
      if (idTitleView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      TextView idTool1 = rootView.findViewById(com.calverex.pan.R.id.id_tool_1);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_main_search;
      ImageView ivMainSearch = rootView.findViewById(com.calverex.yahlla.R.id.iv_main_search);
      if (ivMainSearch == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(com.calverex.game.R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.recycler_view_country;
      RecyclerView recyclerViewCountry = rootView.findViewById(com.calverex.yahlla.R.id.recycler_view_country);
      if (recyclerViewCountry == null) {
        break missingId;
      }

      // Like most lookups here, this constant comes from a resource class other than the app's own
      // R; it must match the id written in the explore layout or findViewById returns null.
      id = com.calverex.yahlla.R.id.tv_explorer_country_more;
      TextView tvExplorerCountryMore = rootView.findViewById(com.calverex.yahlla.R.id.tv_explorer_country_more);
      if (tvExplorerCountryMore == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.view_banner_main_explore;
      BGABanner viewBannerMainExplore = rootView.findViewById(com.calverex.yahlla.R.id.view_banner_main_explore);
      if (viewBannerMainExplore == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.view_main_head;
      ImageView viewMainHead = rootView.findViewById(com.calverex.yahlla.R.id.view_main_head);
      if (viewMainHead == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeed; the root cast fails with ClassCastException if
      // the layout root is not a SwipeRefreshLayout.
      return new FragmentHomeExploreBinding((SwipeRefreshLayout) rootView, idAppbarLayout,
          idSwipeRefresh, idTitleView, idTool1, ivMainSearch, recyclerView, recyclerViewCountry,
          tvExplorerCountryMore, viewBannerMainExplore, viewMainHead);
    }
    // Reached only through a break, so id names a view for which findViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
