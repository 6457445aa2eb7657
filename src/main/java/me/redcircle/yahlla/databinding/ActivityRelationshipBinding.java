/*
 * Binds the activity_relationship layout, whose root must be a CoordinatorLayout, to its single
 * required FrameLayout child. inflate builds the tree and defers to bind, which either returns the
 * binding or throws a NullPointerException naming the missing ID.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ActivityRelationshipBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout idFrameLayout;

  private ActivityRelationshipBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout idFrameLayout) {
    this.rootView = rootView;
    this.idFrameLayout = idFrameLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not parent; attaching is done
    // separately.
    View root = inflater.inflate(R.layout.activity_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelationshipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so this is the one ID the error message below can ever name.
      id = com.calverex.pan.R.id.id_frame_layout;
      FrameLayout idFrameLayout = rootView.findViewById(id);
      if (idFrameLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a CoordinatorLayout.
      return new ActivityRelationshipBinding((CoordinatorLayout) rootView, idFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
