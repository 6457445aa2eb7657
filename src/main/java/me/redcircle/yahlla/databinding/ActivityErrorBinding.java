/*
 * Binds the error-screen layout and exposes its views as final fields: a coordinator root, an app
 * bar with toolbar, a text view, and buttons with ids error_restart and error_sendError. Both
 * inflate methods build the tree and pass it to bind. bind finds each required child by id and
 * either returns a complete binding or throws, naming the first missing id. The private
 * constructor only stores the references.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

/**
 * A view binding class for the layout resource {@code activity_error.xml}.
 * This class implements {@link ViewBinding} for easy access to view references.
 */
@SuppressWarnings("unused")
public final class ActivityErrorBinding implements ViewBinding {
  /**
   * Root view; bind casts the given view to CoordinatorLayout, so a layout with another root class
   * fails there with ClassCastException rather than the missing-id exception.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A view corresponding to the layout resource {@code error_restart}.
   */
  @NonNull
  public final Button errorRestart;

  /**
   * A view corresponding to the layout resource {@code error_sendError}.
   */
  @NonNull
  public final Button errorSendError;

  /**
   * A view corresponding to the layout resource {@code id_appbar_layout}.
   */
  @NonNull
  public final AppBarLayout idAppbarLayout;

  /**
   * A view corresponding to the layout resource {@code id_text_view}.
   */
  @NonNull
  public final TextView idTextView;

  /**
   * A view corresponding to the layout resource {@code id_tool_bar}.
   */
  @NonNull
  public final Toolbar idToolBar;

  private ActivityErrorBinding(@NonNull CoordinatorLayout rootView, @NonNull Button errorRestart,
      @NonNull Button errorSendError, @NonNull AppBarLayout idAppbarLayout,
      @NonNull TextView idTextView, @NonNull Toolbar idToolBar) {
    this.rootView = rootView;
    this.errorRestart = errorRestart;
    this.errorSendError = errorSendError;
    this.idAppbarLayout = idAppbarLayout;
    this.idTextView = idTextView;
    this.idToolBar = idToolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it by hand afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the first view not found; the two
    // buttons are checked first, then the app bar, the text view and the toolbar.
    missingId: {
      id = com.calverex.yahlla.R.id.error_restart;
      Button errorRestart = rootView.findViewById(id);
      if (errorRestart == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.error_sendError;
      Button errorSendError = rootView.findViewById(id);
      if (errorSendError == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      return new ActivityErrorBinding((CoordinatorLayout) rootView, errorRestart, errorSendError,
          idAppbarLayout, idTextView, idToolBar);
    }
    // If both buttons exist but the app bar does not, id holds the app bar id, and getResourceName
    // turns it into the package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
