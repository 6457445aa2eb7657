/*
 * Wraps the adapter_room_title_madel layout, whose root is itself a single ImageView, so getRoot
 * and idImageView return the same object. Both inflate overloads end in bind, which checks for a
 * null root and casts it without looking up any child by ID.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterRoomTitleMadelBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView idImageView;

  private AdapterRoomTitleMadelBinding(@NonNull ImageView rootView,
      @NonNull ImageView idImageView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRoomTitleMadelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRoomTitleMadelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; attaching happens separately
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_room_title_madel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRoomTitleMadelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image itself, so a root that is not an ImageView fails here with
    // ClassCastException.
    ImageView idImageView = (ImageView) rootView;

    return new AdapterRoomTitleMadelBinding((ImageView) rootView, idImageView);
  }
}
