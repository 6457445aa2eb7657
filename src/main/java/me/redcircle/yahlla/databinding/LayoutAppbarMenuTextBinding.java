/*
 * Gives typed access to the layout_appbar_menu_text layout, an AppBarLayout root with a title
 * TextView and a Toolbar. Callers inflate it, or bind an existing root, to get fields for the root
 * and both children. bind casts the root, then looks up the title view and then the toolbar, and
 * throws with the first id it cannot find.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

public final class LayoutAppbarMenuTextBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  private LayoutAppbarMenuTextBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull TextView idTitleView,
      @NonNull Toolbar idToolBar) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppbarMenuTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppbarMenuTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation, and the real attachment happens
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_appbar_menu_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppbarMenuTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // idAppbarLayout is the root cast to AppBarLayout, so it and getRoot() refer to the same
      // view.
      AppBarLayout idAppbarLayout = (AppBarLayout) rootView;

      // The title and toolbar ids are read from R classes in two other packages, so both lookups
      // need those values to match the ids in layout_appbar_menu_text.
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

      // The root is cast again for the rootView field, which is the same object as idAppbarLayout.
      return new LayoutAppbarMenuTextBinding((AppBarLayout) rootView, idAppbarLayout, idTitleView,
          idToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
