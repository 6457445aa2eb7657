/*
 * Binds the adapter_aristocracy layout, a LinearLayout root holding one ImageView and one
 * TextView. inflate hands the new root to bind, which looks up both ids and throws, naming
 * whichever is missing first.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterAristocracyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final TextView idTextView;

  private AdapterAristocracyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idImageView, @NonNull TextView idTextView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idTextView = idTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAristocracyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAristocracyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.adapter_aristocracy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAristocracyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both ids come from another R class. The image is checked first, so if both views are
      // absent the message names id_image_view.
      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after both lookups
      // succeed.
      return new AdapterAristocracyBinding((LinearLayout) rootView, idImageView, idTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
