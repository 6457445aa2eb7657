/*
 * Binds the activity_medal layout to typed fields: an app bar, a toolbar, two TextViews, a
 * ConstraintLayout and two RecyclerViews, plus the CoordinatorLayout root. Callers reach bind
 * either directly or through the inflate overloads, which inflate the layout and pass its root
 * along. bind returns only after finding all seven views beneath the root. A missing view ends the
 * search and raises a NullPointerException naming its id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

public final class ActivityMedalBinding implements ViewBinding {
  /**
   * Must match the layout's top element, since bind casts the passed view to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final ConstraintLayout idConstraintLayout;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final RecyclerView mRecyclerViewSeat;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind is the sole caller and supplies views it has null-checked.
   */
  private ActivityMedalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull ConstraintLayout idConstraintLayout,
      @NonNull TextView idTextView, @NonNull TextView idTitleView, @NonNull Toolbar idToolBar,
      @NonNull RecyclerView mRecyclerViewSeat, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idConstraintLayout = idConstraintLayout;
    this.idTextView = idTextView;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
    this.mRecyclerViewSeat = mRecyclerViewSeat;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the top view's layout_* attributes are not turned into layout params, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns root itself, so bind works on it whether or not
    // it is added below.
    View root = inflater.inflate(R.layout.activity_medal, parent, false);
    // parent is dereferenced only here, so it may be null as long as attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The two RecyclerViews are checked last; if mRecyclerViewSeat is missing, id points at it and
    // recycler_view is never looked up.
    missingId: {
      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_constraint_layout;
      ConstraintLayout idConstraintLayout = rootView.findViewById(id);
      if (idConstraintLayout == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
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

      id = com.calverex.yahlla.R.id.mRecyclerViewSeat;
      RecyclerView mRecyclerViewSeat = rootView.findViewById(id);
      if (mRecyclerViewSeat == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, before any binding
      // exists.
      return new ActivityMedalBinding((CoordinatorLayout) rootView, idAppbarLayout,
          idConstraintLayout, idTextView, idTitleView, idToolBar, mRecyclerViewSeat, recyclerView);
    }
    // Reports the id left by the failed lookup by its full resource name; an id absent from these
    // resources throws Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
