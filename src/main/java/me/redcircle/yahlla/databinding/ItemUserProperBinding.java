/*
 * Gives typed access to the item_user_proper layout, a FrameLayout root wrapping a single
 * ImageView. Callers either inflate, which creates the views and then calls bind, or call bind on
 * an existing root. bind checks that the image view exists before it builds the holder.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemUserProperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGiftCover;

  private ItemUserProperBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGiftCover) {
    this.rootView = rootView;
    this.ivGiftCover = ivGiftCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent adds the root with addView after inflation, so the parent must not be null
    // when the flag is true.
    View root = inflater.inflate(R.layout.item_user_proper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_gift_cover;
      ImageView ivGiftCover = rootView.findViewById(id);
      if (ivGiftCover == null) {
        break missingId;
      }

      // Only reached when the image view was found, and the root must really be a FrameLayout or
      // the cast throws.
      return new ItemUserProperBinding((FrameLayout) rootView, ivGiftCover);
    }
    // Reached only through the break above, with id still holding iv_gift_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
