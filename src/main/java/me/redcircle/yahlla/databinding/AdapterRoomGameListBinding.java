/*
 * Wraps a ConstraintLayout root whose single bound child is a CustomImageView from a common view
 * package. inflate builds the tree and hands it to bind, which requires that child and the root
 * type before returning the holder.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calverex.common.view.CustomImageView;

import me.redcircle.yahlla.R;

public final class AdapterRoomGameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomImageView idImageView;

  private AdapterRoomGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageView idImageView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRoomGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRoomGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned root has no parent, which is the state a caller
    // needs when it will add the view itself.
    View root = inflater.inflate(R.layout.adapter_room_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRoomGameListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = com.calverex.game.R.id.id_image_view;
      // The lookup result is cast to CustomImageView, so the layout's view with this id must be
      // that class or a subclass.
      CustomImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      return new AdapterRoomGameListBinding((ConstraintLayout) rootView, idImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
