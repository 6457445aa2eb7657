/*
 * Binds the activity_invite_record layout and exposes its six children as final fields, among them
 * a swipe-refresh container, a MagicIndicator tab strip and an RtlViewPager. The inflate overloads
 * create the view tree and pass it to bind. bind finds each child in turn and either constructs
 * the holder or throws with the name of the first absent id.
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

import com.booking.rtlviewpager.RtlViewPager;
import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityInviteRecordBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot. It must be a CoordinatorLayout for the cast
   * in bind to succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final SwipeRefreshLayout idSwipeRefresh;

  @NonNull
  public final MagicIndicator idTabLayout;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final RtlViewPager idViewPager;

  private ActivityInviteRecordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull SwipeRefreshLayout idSwipeRefresh,
      @NonNull MagicIndicator idTabLayout, @NonNull TextView idTitleView, @NonNull Toolbar idToolBar,
      @NonNull RtlViewPager idViewPager) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idSwipeRefresh = idSwipeRefresh;
    this.idTabLayout = idTabLayout;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
    this.idViewPager = idViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the result is detached and its root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce matching layout params. Attaching
    // happens separately, so the returned root is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_invite_record, parent, false);
    // A null parent combined with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The block is left either by the return once all six views exist, or by a break when a lookup
    // comes back null.
    missingId: {
      // id is updated before each lookup so the error path can report exactly which view was
      // absent.
      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(com.calverex.game.R.id.id_appbar_layout);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_swipe_refresh;
      SwipeRefreshLayout idSwipeRefresh = rootView.findViewById(com.calverex.pan.R.id.id_swipe_refresh);
      if (idSwipeRefresh == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tab_layout;
      MagicIndicator idTabLayout = rootView.findViewById(com.calverex.pan.R.id.id_tab_layout);
      if (idTabLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(com.calverex.pan.R.id.id_title_view);
      if (idTitleView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(com.calverex.game.R.id.id_tool_bar);
      if (idToolBar == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_view_pager;
      RtlViewPager idViewPager = rootView.findViewById(com.calverex.pan.R.id.id_view_pager);
      if (idViewPager == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout. A layout with a different root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new ActivityInviteRecordBinding((CoordinatorLayout) rootView, idAppbarLayout,
          idSwipeRefresh, idTabLayout, idTitleView, idToolBar, idViewPager);
    }
    // Resolves the integer id back to its resource name. If the tab strip lookup fails, for
    // example, the message names id_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
