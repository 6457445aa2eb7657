/*
 * Binds the adapter_image180 layout: a FrameLayout root holding one ImageView found by id. Both
 * inflate overloads route through bind, which throws, naming the id, if the image is absent.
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

public final class AdapterImage180Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView idImageView;

  private AdapterImage180Binding(@NonNull FrameLayout rootView, @NonNull ImageView idImageView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterImage180Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterImage180Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the FrameLayout; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.adapter_image180, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterImage180Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // With one lookup the only id that can reach the message is id_image_view. The root cast
    // throws ClassCastException if the root is not a FrameLayout.
    missingId: {
      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = (ImageView) rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      return new AdapterImage180Binding((FrameLayout) rootView, idImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
