/*
 * Binds one adapter_emoticon_title row. inflate creates the row, and bind looks up its
 * AppCompatImageView and a plain View by id, failing with the missing view's resource name if
 * either is absent. The resulting holder keeps these references alongside the ConstraintLayout
 * root, so callers need no further lookups.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterEmoticonTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView idImageView;

  /**
   * Typed only as View, so callers must cast to reach any subclass methods.
   */
  @NonNull
  public final View idTool1;

  private AdapterEmoticonTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView idImageView, @NonNull View idTool1) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idTool1 = idTool1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEmoticonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEmoticonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; adding happens below so that bind
    // receives the row itself.
    View root = inflater.inflate(R.layout.adapter_emoticon_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEmoticonTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run the image view first, then idTool1, so when both are missing the message names
    // the image view.
    missingId: {
      id = com.calverex.game.R.id.id_image_view;
      AppCompatImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      View idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      return new AdapterEmoticonTitleBinding((ConstraintLayout) rootView, idImageView, idTool1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
