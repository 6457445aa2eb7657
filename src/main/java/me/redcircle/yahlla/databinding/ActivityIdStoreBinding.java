/*
 * Gives typed access to the ten child views of the activity_id_store layout through final fields,
 * so callers do not repeat view lookups. Both inflate overloads build the view tree and pass it to
 * bind; callers that already have the tree can call bind directly. bind checks every child in a
 * fixed order and builds the holder through the private constructor only when all of them are
 * present. If one is absent it throws, naming the first id that was not found. The fields are set
 * once, so a holder stays tied to the single view tree it was bound to.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

public final class ActivityIdStoreBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is typed as CoordinatorLayout because bind casts the
   * tree's root to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final EditText idEditText;

  @NonNull
  public final AppCompatImageView idImageView;

  @NonNull
  public final MotionLayout idMotionLayout;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final ViewPager2 idViewPager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvIdStoreTabSpecial;

  @NonNull
  public final TextView tvIdStoreTabTop;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every
   * argument.
   */
  private ActivityIdStoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull EditText idEditText,
      @NonNull AppCompatImageView idImageView, @NonNull MotionLayout idMotionLayout,
      @NonNull TextView idTitleView, @NonNull Toolbar idToolBar, @NonNull ViewPager2 idViewPager,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvIdStoreTabSpecial,
      @NonNull TextView tvIdStoreTabTop) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idEditText = idEditText;
    this.idImageView = idImageView;
    this.idMotionLayout = idMotionLayout;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
    this.idViewPager = idViewPager;
    this.recyclerView = recyclerView;
    this.tvIdStoreTabSpecial = tvIdStoreTabSpecial;
    this.tvIdStoreTabTop = tvIdStoreTabTop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent but
    // leaves attaching to the addView below. As a result the returned View is always the layout's
    // own root and never the parent.
    View root = inflater.inflate(R.layout.activity_id_store, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. The return inside
    // the block is the only normal exit.
    missingId: {
      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(com.calverex.game.R.id.id_appbar_layout);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_edit_text;
      EditText idEditText = rootView.findViewById(com.calverex.pan.R.id.id_edit_text);
      if (idEditText == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_image_view;
      AppCompatImageView idImageView = rootView.findViewById(com.calverex.game.R.id.id_image_view);
      if (idImageView == null) {
        break missingId;
      }

      id = R.id.id_motion_layout;
      MotionLayout idMotionLayout = rootView.findViewById(R.id.id_motion_layout);
      if (idMotionLayout == null) {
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
      ViewPager2 idViewPager = rootView.findViewById(com.calverex.pan.R.id.id_view_pager);
      if (idViewPager == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(com.calverex.game.R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_id_store_tab_special;
      TextView tvIdStoreTabSpecial = rootView.findViewById(com.calverex.yahlla.R.id.tv_id_store_tab_special);
      if (tvIdStoreTabSpecial == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_id_store_tab_top;
      TextView tvIdStoreTabTop = rootView.findViewById(com.calverex.yahlla.R.id.tv_id_store_tab_top);
      if (tvIdStoreTabTop == null) {
        break missingId;
      }

      // The cast expects the layout root to be a CoordinatorLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new ActivityIdStoreBinding((CoordinatorLayout) rootView, idAppbarLayout, idEditText,
          idImageView, idMotionLayout, idTitleView, idToolBar, idViewPager, recyclerView,
          tvIdStoreTabSpecial, tvIdStoreTabTop);
    }
    // id still holds the value assigned just before the failed lookup, and no later lookups run.
    // For example, if the edit text is absent, the message names id_edit_text, even when views
    // further down are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
