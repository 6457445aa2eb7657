/*
 * Binds R.layout.activity_filter_voice: an app bar with a title text view and toolbar, plus a
 * SwipeRefreshLayout and a SwipeRecyclerView, all under a CoordinatorLayout root. The inflate
 * overloads differ only in whether a parent is used and attached, and both finish in bind. bind
 * resolves the five child views by id and throws a NullPointerException naming the first absent
 * one. Otherwise it returns a binding whose final fields point at that hierarchy.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import me.redcircle.yahlla.R;

public final class ActivityFilterVoiceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SwipeRecyclerView swiperecyclerview;

  private ActivityFilterVoiceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull TextView idTitleView,
      @NonNull Toolbar idToolBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SwipeRecyclerView swiperecyclerview) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swiperecyclerview = swiperecyclerview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, which bind expects.
    // Attaching to parent, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_filter_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterVoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks go app bar, title, toolbar, refresh layout, recycler view. For example, with only the
    // recycler view absent, the first four lookups pass and the error reports swiperecyclerview.
    missingId: {
      id = R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(R.id.id_appbar_layout);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(R.id.id_title_view);
      if (idTitleView == null) {
        break missingId;
      }

      id = R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(R.id.id_tool_bar);
      if (idToolBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.swiperecyclerview;
      SwipeRecyclerView swiperecyclerview = rootView.findViewById(R.id.swiperecyclerview);
      if (swiperecyclerview == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after every lookup succeeds, so a wrong root type
      // surfaces as ClassCastException, not as the not-found error below.
      return new ActivityFilterVoiceBinding((CoordinatorLayout) rootView, idAppbarLayout,
          idTitleView, idToolBar, swipeRefreshLayout, swiperecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
