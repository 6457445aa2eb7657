/*
 * Wraps an adapter_family_level row whose root is a CardView, giving typed access to its one image
 * view and one text view. The inflate overloads create the row and defer to bind. bind checks that
 * both children exist before building the holder, and otherwise throws with the missing view's
 * name.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterFamilyLevelBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, so this binding only fits layouts whose top element is a
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final TextView idTextView;

  private AdapterFamilyLevelBinding(@NonNull CardView rootView, @NonNull ImageView idImageView,
      @NonNull TextView idTextView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idTextView = idTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFamilyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFamilyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind searches the row, not the parent.
    View root = inflater.inflate(R.layout.adapter_family_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFamilyLevelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If the image view is missing, the text view is never looked up and the error names
    // id_image_view.
    missingId: {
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

      return new AdapterFamilyLevelBinding((CardView) rootView, idImageView, idTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
