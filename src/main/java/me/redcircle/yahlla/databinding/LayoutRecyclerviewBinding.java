/*
 * Binds a layout whose root is a SwipeRefreshLayout wrapping a RecyclerView. The swipe layout is
 * not looked up by id: the root itself is used, so getRoot and idSwipeRefresh return the same
 * object. Only recycler_view is looked up, and if it is absent, the error names it by its resource
 * name.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class LayoutRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView; see bind.
   */
  @NonNull
  public final SwipeRefreshLayout idSwipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutRecyclerviewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout idSwipeRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.idSwipeRefresh = idSwipeRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the SwipeRefreshLayout root itself.
    View root = inflater.inflate(R.layout.layout_recyclerview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewBinding bind(@NonNull View rootView) {
    // The root is taken as the swipe layout directly, so a root of any other type throws
    // ClassCastException here, before the RecyclerView is checked.
    SwipeRefreshLayout idSwipeRefresh = (SwipeRefreshLayout) rootView;
    RecyclerView recyclerView = rootView.findViewById(com.calverex.game.R.id.recycler_view);
    if (recyclerView == null) {
      // With only one lookup there is no labeled block; the fixed id is resolved to its name
      // directly.
      String missingId = rootView.getResources().getResourceName(com.calverex.game.R.id.recycler_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutRecyclerviewBinding((SwipeRefreshLayout) rootView, idSwipeRefresh,
        recyclerView);
  }
}
