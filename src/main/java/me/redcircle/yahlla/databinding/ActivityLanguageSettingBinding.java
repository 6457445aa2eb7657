/*
 * Binds the activity_language_setting layout, exposing its Toolbar and RecyclerView beneath a
 * CoordinatorLayout root. The inflate overloads create the tree and hand it to bind, which finds
 * both children in order. bind either builds the holder or throws naming whichever of the two was
 * not found first.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ActivityLanguageSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It has the type that bind casts the tree's root to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityLanguageSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar idToolBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.idToolBar = idToolBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned View the layout root,
    // while still giving it layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_language_setting, parent, false);
    // The parent may be null only when this flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The break target for both lookups; only the return inside exits normally.
    missingId: {
      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(com.calverex.game.R.id.id_tool_bar);
      if (idToolBar == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(com.calverex.game.R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new ActivityLanguageSettingBinding((CoordinatorLayout) rootView, idToolBar,
          recyclerView);
    }
    // If the toolbar lookup fails, id still holds the toolbar id, and the recycler view is never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
