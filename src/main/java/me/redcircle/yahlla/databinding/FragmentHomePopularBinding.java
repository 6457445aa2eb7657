/*
 * Wraps the fragment_home_popular view tree, whose root is a SwipeRefreshLayout, in an object with
 * one final typed field per required view. Both inflate overloads build the tree and pass it to
 * bind. bind runs a fixed sequence of id lookups and then either calls the private constructor or
 * throws a NullPointerException naming the first id it could not find. Since bind is the
 * constructor's only caller, no instance exists with a null field.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

public final class FragmentHomePopularBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value of getRoot(); bind stores this same object in
   * idSwipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  /**
   * Not found by id: it is the root cast to SwipeRefreshLayout, so whatever is set on it applies
   * to the view getRoot() returns.
   */
  @NonNull
  public final SwipeRefreshLayout idSwipeRefresh;

  @NonNull
  public final AppCompatTextView idTitleText;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final AppCompatImageView ivHomePopularCp;

  @NonNull
  public final AppCompatImageView ivHomePopularFamily;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewHead;

  @NonNull
  public final BGABanner viewBannerMainExplore;

  /**
   * Private, so bind is the only way in, and it gets here only after all eight lookups returned
   * non-null views.
   */
  private FragmentHomePopularBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull SwipeRefreshLayout idSwipeRefresh,
      @NonNull AppCompatTextView idTitleText, @NonNull Toolbar idToolBar,
      @NonNull AppCompatImageView ivHomePopularCp, @NonNull AppCompatImageView ivHomePopularFamily,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewHead,
      @NonNull BGABanner viewBannerMainExplore) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idSwipeRefresh = idSwipeRefresh;
    this.idTitleText = idTitleText;
    this.idToolBar = idToolBar;
    this.ivHomePopularCp = ivHomePopularCp;
    this.ivHomePopularFamily = ivHomePopularFamily;
    this.recyclerView = recyclerView;
    this.recyclerViewHead = recyclerViewHead;
    this.viewBannerMainExplore = viewBannerMainExplore;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePopularBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the tree is created detached, and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so the parent only supplies the root's layout
    // params; adding the root is left to the flag check below.
    View root = inflater.inflate(R.layout.fragment_home_popular, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePopularBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(R.id.id_appbar_layout);
      if (idAppbarLayout == null) {
        break missingId;
      }

      // The root itself is the refresh view, so it is cast instead of looked up; a root of another
      // class throws ClassCastException here, after the app bar lookup but before the rest.
      SwipeRefreshLayout idSwipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.id_title_text;
      AppCompatTextView idTitleText = rootView.findViewById(R.id.id_title_text);
      if (idTitleText == null) {
        break missingId;
      }

      id = R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(R.id.id_tool_bar);
      if (idToolBar == null) {
        break missingId;
      }

      id = R.id.iv_home_popular_cp;
      AppCompatImageView ivHomePopularCp = rootView.findViewById(R.id.iv_home_popular_cp);
      if (ivHomePopularCp == null) {
        break missingId;
      }

      id = R.id.iv_home_popular_family;
      AppCompatImageView ivHomePopularFamily = rootView.findViewById(R.id.iv_home_popular_family);
      if (ivHomePopularFamily == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_head;
      RecyclerView recyclerViewHead = rootView.findViewById(R.id.recycler_view_head);
      if (recyclerViewHead == null) {
        break missingId;
      }

      id = R.id.view_banner_main_explore;
      BGABanner viewBannerMainExplore = rootView.findViewById(R.id.view_banner_main_explore);
      if (viewBannerMainExplore == null) {
        break missingId;
      }

      return new FragmentHomePopularBinding((SwipeRefreshLayout) rootView, idAppbarLayout,
          idSwipeRefresh, idTitleText, idToolBar, ivHomePopularCp, ivHomePopularFamily,
          recyclerView, recyclerViewHead, viewBannerMainExplore);
    }
    // Reached only through a break, so id holds the lookup that returned null. Example: with
    // recycler_view_head absent, the first six lookups pass, id was last set to
    // R.id.recycler_view_head, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
