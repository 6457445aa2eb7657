/*
 * Binds a layout whose views are inflated straight into a parent the caller supplies, so that
 * parent serves as the binding root. inflate adds the layout's contents to parent and then runs
 * bind on parent. bind finds the SwipeRefreshLayout and the SwipeRecyclerView by id anywhere under
 * parent.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Objects;

import me.redcircle.yahlla.R;

public final class IncludeRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SwipeRecyclerView swiperecyclerview;

  private IncludeRecyclerviewBinding(@NonNull View rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SwipeRecyclerView swiperecyclerview) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swiperecyclerview = swiperecyclerview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag: inflating always attaches, because
   * the layout's views need a container to go into.
   */
  @NonNull
  public static IncludeRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent" before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.include_recyclerview, parent);
    // bind searches the whole subtree of parent, so a view parent already held with one of these
    // ids can be found instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static IncludeRecyclerviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = com.calverex.yahlla.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.swiperecyclerview;
      SwipeRecyclerView swiperecyclerview = rootView.findViewById(id);
      if (swiperecyclerview == null) {
        break missingId;
      }

      // rootView is stored without a cast, since the parent can be any View type.
      return new IncludeRecyclerviewBinding(rootView, swipeRefreshLayout, swiperecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
