/*
 * Binds the adapter_store layout, a ConstraintLayout root with one image and one text view.
 * inflate creates the view tree and passes it to bind. bind finds both children by ID, throws a
 * NullPointerException naming the first one that is missing, and otherwise wraps the root and both
 * children in an immutable binding.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final TextView idTextView;

  private AdapterStoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView idImageView,
      @NonNull TextView idTextView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idTextView = idTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by the explicit addView below,
    // so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStoreBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // The lookups run in field order and stop at the first miss. If id_image_view is found and
    // id_text_view is not, id still holds the id_text_view value when control reaches the throw.
    missingId: {
      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(com.calverex.game.R.id.id_image_view);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = rootView.findViewById(com.calverex.game.R.id.id_text_view);
      if (idTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AdapterStoreBinding((ConstraintLayout) rootView, idImageView, idTextView);
    }
    // The failed ID is resolved to its resource name, so the message shows a readable name rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
