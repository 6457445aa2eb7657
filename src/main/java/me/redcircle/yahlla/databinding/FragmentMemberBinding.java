/*
 * Binds the member list screen: a FrameLayout root holding an empty-state LinearLayout, a
 * MySwipeRefreshLayout and a SwipeRecyclerView. The inflate overloads inflate
 * R.layout.fragment_member and delegate to bind. bind resolves all three children or throws, so a
 * returned binding always has every field set.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.weight.MySwipeRefreshLayout;

public final class FragmentMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final MySwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SwipeRecyclerView swiperecyclerview;

  private FragmentMemberBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull MySwipeRefreshLayout swipeRefreshLayout,
      @NonNull SwipeRecyclerView swiperecyclerview) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swiperecyclerview = swiperecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView separately attaches the view
    // just as the inflater would. It also means bind receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = com.calverex.yahlla.R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.swipeRefreshLayout;
      // findViewById's result is cast to the declared type. A view with this id but of another
      // class therefore throws ClassCastException here, not the missing-view error below.
      MySwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.swiperecyclerview;
      SwipeRecyclerView swiperecyclerview = rootView.findViewById(id);
      if (swiperecyclerview == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout; binding any other root
      // type throws ClassCastException.
      return new FragmentMemberBinding((FrameLayout) rootView, llEmpty, swipeRefreshLayout,
          swiperecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
