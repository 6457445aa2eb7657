/*
 * Wraps the LinearLayout root of item_audience and its one ImageView, ivAvater. inflate builds the
 * tree and hands it to bind. bind checks that ivAvater exists before it creates the binding;
 * otherwise it throws a NullPointerException naming the missing id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemAudienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvater;

  private ItemAudienceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvater) {
    this.rootView = rootView;
    this.ivAvater = ivAvater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static ItemAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audience, parent, false);
    // Adding happens only here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudienceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = com.calverex.yahlla.R.id.iv_avater;
      ImageView ivAvater = rootView.findViewById(id);
      if (ivAvater == null) {
        break missingId;
      }

      return new ItemAudienceBinding((LinearLayout) rootView, ivAvater);
    }
    // The id is resolved through the view's Resources, so the message shows the entry name instead
    // of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
