/*
 * Binds the activity_list layout and exposes its app bar, card, title text, toolbar and
 * RecyclerView as final fields beneath a CoordinatorLayout root. The inflate overloads produce the
 * view tree and delegate to bind. bind resolves the five children one by one and either returns a
 * populated holder or throws naming the first one that is not present. Because every field is
 * final and set in the private constructor, a holder always describes exactly one bound tree.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

public final class ActivityListBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type matches the cast that bind applies to the root view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final CardView idCardView;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull CardView idCardView,
      @NonNull TextView idTitleView, @NonNull Toolbar idToolBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idCardView = idCardView;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to addView, so the return value
    // is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Only the return inside leaves this block normally; each failed lookup breaks to the throw.
    missingId: {
      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(com.calverex.game.R.id.id_appbar_layout);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_card_view;
      CardView idCardView = rootView.findViewById(com.calverex.pan.R.id.id_card_view);
      if (idCardView == null) {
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

      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(com.calverex.game.R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root and throws ClassCastException otherwise, after
      // all five children were found.
      return new ActivityListBinding((CoordinatorLayout) rootView, idAppbarLayout, idCardView,
          idTitleView, idToolBar, recyclerView);
    }
    // Reports only the first absent child. If the card view is missing, the message names
    // id_card_view, and the title, toolbar and list lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
