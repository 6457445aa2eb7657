/*
 * Binds R.layout.activity_gift_bag, exposing a back image button, a LinearLayout bar and a
 * RecyclerView on a CoordinatorLayout root. inflate builds the hierarchy, and bind resolves the
 * three views by id. It throws for the first absent view, or returns a binding whose fields are
 * fixed to that hierarchy.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ActivityGiftBagBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llActionBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityGiftBagBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton ibBack,
      @NonNull LinearLayout llActionBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.llActionBar = llActionBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false; a non-null parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.activity_gift_bag, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftBagBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checked in the order ib_back, ll_actionBar, recycler_view, so the first absent one in that
    // order is the one named in the exception.
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(R.id.ib_back);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ll_actionBar;
      LinearLayout llActionBar = rootView.findViewById(R.id.ll_actionBar);
      if (llActionBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The root handed to bind must be a CoordinatorLayout for this cast to succeed.
      return new ActivityGiftBagBinding((CoordinatorLayout) rootView, ibBack, llActionBar,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
