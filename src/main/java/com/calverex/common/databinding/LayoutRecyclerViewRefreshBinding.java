/*
 * Binds the layout_recycler_view_refresh layout, a SwipeRefreshLayout root around a RecyclerView.
 * The root is exposed both as getRoot and as idSwipeRefresh, and the RecyclerView is exposed as a
 * field. The inflate methods pass their root to bind, which finds the RecyclerView by ID or
 * throws.
 */
package com.calverex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.calverex.common.R;

public final class LayoutRecyclerViewRefreshBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout idSwipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutRecyclerViewRefreshBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static LayoutRecyclerViewRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerViewRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recycler_view_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerViewRefreshBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is used directly as the refresh view, with no lookup. If it is not a
      // SwipeRefreshLayout, this cast throws ClassCastException before the RecyclerView is
      // searched.
      SwipeRefreshLayout idSwipeRefresh = (SwipeRefreshLayout) rootView;

      // recycler_view is the only ID searched, so it is the only name the error below can show.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutRecyclerViewRefreshBinding((SwipeRefreshLayout) rootView, idSwipeRefresh,
          recyclerView);
    }
    // Reached only when the RecyclerView lookup returns null; the exception message then names
    // recycler_view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
