/*
 * Binds the include entrance layout, whose RelativeLayout root holds one EntranceParentView.
 * inflate builds the tree and defers to bind. bind returns a binding only when that view is found
 * and otherwise throws, naming its id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.weight.EntranceParentView;

public final class IncludeEntranceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EntranceParentView mEntranceParentView;

  private IncludeEntranceBinding(@NonNull RelativeLayout rootView,
      @NonNull EntranceParentView mEntranceParentView) {
    this.rootView = rootView;
    this.mEntranceParentView = mEntranceParentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the layout root as the return value that bind needs. Attaching
    // below calls addView on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.include_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEntranceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.mEntranceParentView;
      EntranceParentView mEntranceParentView = rootView.findViewById(R.id.mEntranceParentView);
      if (mEntranceParentView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new IncludeEntranceBinding((RelativeLayout) rootView, mEntranceParentView);
    }
    // Only the failed lookup leads here, so id is always mEntranceParentView's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
