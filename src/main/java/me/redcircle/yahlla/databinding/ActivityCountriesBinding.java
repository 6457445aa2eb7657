/*
 * Wraps the inflated countries layout and exposes each of its views as a final field: a
 * coordinator root, an app bar with toolbar and title, and a pull-to-refresh container around a
 * swipeable recycler list. Both inflate methods build the view tree and pass it to bind. bind
 * looks up every required child by id and either returns a fully populated binding or throws. The
 * private constructor only stores the references, so a binding built through bind never holds a
 * missing view.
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

/**
 * A view binding class for the layout resource {@code activity_countries.xml}.
 * This class implements {@link ViewBinding} for easy access to view references.
 */
@SuppressWarnings("unused")
public final class ActivityCountriesBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to this type, so a layout with another root
   * class fails there with ClassCastException instead of the missing-id exception.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A view corresponding to the layout resource {@code id_appbar_layout}.
   */
  @NonNull
  public final AppBarLayout idAppbarLayout;

  /**
   * A view corresponding to the layout resource {@code id_title_view}.
   */
  @NonNull
  public final TextView idTitleView;

  /**
   * A view corresponding to the layout resource {@code id_tool_bar}.
   */
  @NonNull
  public final Toolbar idToolBar;

  /**
   * A view corresponding to the layout resource {@code swipeRefreshLayout}.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A view corresponding to the layout resource {@code swiperecyclerview}.
   */
  @NonNull
  public final SwipeRecyclerView swiperecyclerview;

  private ActivityCountriesBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params from
    // it; the view is added to the parent afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountriesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this labelled block leaves
    // id on the first required view not found; lookups run in field order and stop at the first
    // miss.
    missingId: {
      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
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

      return new ActivityCountriesBinding((CoordinatorLayout) rootView, idAppbarLayout, idTitleView,
          idToolBar, swipeRefreshLayout, swiperecyclerview);
    }
    // For example, if the app bar is found but the title view is not, id still holds the title
    // view id, and the message ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
