/*
 * Binds the empty-state layout of the gift dialog, whose root is a LinearLayout holding one
 * button. inflate creates the layout, attaches it only when asked, and hands it to bind. bind
 * finds the button or throws with the resource name of the missing id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class LayoutGiftDialogEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button idButton;

  private LayoutGiftDialogEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button idButton) {
    this.rootView = rootView;
    this.idButton = idButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftDialogEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftDialogEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned; parent, when given, only
    // supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_gift_dialog_empty, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftDialogEmptyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id so the first missing view can be reported.
    int id;
    missingId: {
      id = com.calverex.pan.R.id.id_button;
      Button idButton = rootView.findViewById(id);
      if (idButton == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root throws ClassCastException.
      return new LayoutGiftDialogEmptyBinding((LinearLayout) rootView, idButton);
    }
    // id still holds the button's id here, because it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
