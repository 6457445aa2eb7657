/*
 * Inflates the discover layout and binds its views to final fields; the root is a
 * SwipeRefreshLayout and the content includes an AppBarLayout, three RecyclerViews and two
 * TextViews. inflate creates the view tree detached, optionally adds it to the parent, and
 * delegates to bind. bind finds each child by ID in a fixed order and throws naming the first one
 * absent, except idSwipeRefresh, which is the root itself and needs no lookup.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

public final class FragmentHomeDiscoverBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  /**
   * Never missing, since bind takes it from the root rather than searching by ID.
   */
  @NonNull
  public final SwipeRefreshLayout idSwipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewDiscoverCountry;

  @NonNull
  public final RecyclerView recyclerViewDiscoverNewRooms;

  @NonNull
  public final TextView tvDiscoverCountriesMore;

  @NonNull
  public final TextView tvDiscoverNewRoomsMore;

  private FragmentHomeDiscoverBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull SwipeRefreshLayout idSwipeRefresh,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewDiscoverCountry,
      @NonNull RecyclerView recyclerViewDiscoverNewRooms, @NonNull TextView tvDiscoverCountriesMore,
      @NonNull TextView tvDiscoverNewRoomsMore) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idSwipeRefresh = idSwipeRefresh;
    this.recyclerView = recyclerView;
    this.recyclerViewDiscoverCountry = recyclerViewDiscoverCountry;
    this.recyclerViewDiscoverNewRooms = recyclerViewDiscoverNewRooms;
    this.tvDiscoverCountriesMore = tvDiscoverCountriesMore;
    this.tvDiscoverNewRoomsMore = tvDiscoverNewRoomsMore;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become parameters suited to it, while
    // false keeps inflate from attaching so the addView below decides that.
    View root = inflater.inflate(R.layout.fragment_home_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDiscoverBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(com.calverex.game.R.id.id_appbar_layout);
      if (idAppbarLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched, so no id is recorded for it; a root of another type
      // throws ClassCastException here, before the remaining lookups run.
      SwipeRefreshLayout idSwipeRefresh = (SwipeRefreshLayout) rootView;

      // recycler_view and id_appbar_layout come from the com.calverex.game resource class while
      // the lookups below use the app's own R; each constant must equal the id in the inflated
      // layout for findViewById to return the view.
      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(com.calverex.game.R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_discover_country;
      RecyclerView recyclerViewDiscoverCountry = rootView.findViewById(R.id.recycler_view_discover_country);
      if (recyclerViewDiscoverCountry == null) {
        break missingId;
      }

      id = R.id.recycler_view_discover_new_rooms;
      RecyclerView recyclerViewDiscoverNewRooms = rootView.findViewById(R.id.recycler_view_discover_new_rooms);
      if (recyclerViewDiscoverNewRooms == null) {
        break missingId;
      }

      id = R.id.tv_discover_countries_more;
      TextView tvDiscoverCountriesMore = rootView.findViewById(R.id.tv_discover_countries_more);
      if (tvDiscoverCountriesMore == null) {
        break missingId;
      }

      // Last lookup; if only this view is absent, id holds tv_discover_new_rooms_more and the
      // error names that entry.
      id = R.id.tv_discover_new_rooms_more;
      TextView tvDiscoverNewRoomsMore = rootView.findViewById(R.id.tv_discover_new_rooms_more);
      if (tvDiscoverNewRoomsMore == null) {
        break missingId;
      }

      return new FragmentHomeDiscoverBinding((SwipeRefreshLayout) rootView, idAppbarLayout,
          idSwipeRefresh, recyclerView, recyclerViewDiscoverCountry, recyclerViewDiscoverNewRooms,
          tvDiscoverCountriesMore, tvDiscoverNewRoomsMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
