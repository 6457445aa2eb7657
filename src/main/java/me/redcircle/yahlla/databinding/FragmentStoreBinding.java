/*
 * Binds the store fragment layout. inflate builds the view tree from that layout and passes its
 * root to bind, which finds two image views and stores them with the ConstraintLayout root in
 * final fields. A binding is returned only once every view is found; otherwise bind throws, naming
 * the first missing id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRoomGiftStoreBag;

  @NonNull
  public final ImageView ivRoomGiftStoreRide;

  private FragmentStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRoomGiftStoreBag, @NonNull ImageView ivRoomGiftStoreRide) {
    this.rootView = rootView;
    this.ivRoomGiftStoreBag = ivRoomGiftStoreBag;
    this.ivRoomGiftStoreRide = ivRoomGiftStoreRide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps the return value as the layout root rather than the
    // parent, so bind receives the right view. A parent, when given, still shapes the layout
    // params.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_room_gift_store_bag;
      ImageView ivRoomGiftStoreBag = rootView.findViewById(R.id.iv_room_gift_store_bag);
      if (ivRoomGiftStoreBag == null) {
        break missingId;
      }

      id = R.id.iv_room_gift_store_ride;
      ImageView ivRoomGiftStoreRide = rootView.findViewById(R.id.iv_room_gift_store_ride);
      if (ivRoomGiftStoreRide == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws instead of the missing-view
      // error.
      return new FragmentStoreBinding((ConstraintLayout) rootView, ivRoomGiftStoreBag,
          ivRoomGiftStoreRide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
