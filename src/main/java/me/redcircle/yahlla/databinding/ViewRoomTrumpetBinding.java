/*
 * Gives typed access to a room trumpet view under a ConstraintLayout root: a CustomImageView, an
 * AppCompatTextView and two AppCompatImageViews. inflate creates the tree and may attach it to a
 * parent. bind resolves the four children by id and returns a binding only when all of them exist.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calverex.common.view.CustomImageView;

import me.redcircle.yahlla.R;

/**
 * A view binding class for the layout file view_room_trumpet.xml.
 */
public final class ViewRoomTrumpetBinding implements ViewBinding {
  /** The root view of the view_room_trumpet.xml layout file. */
  @NonNull
  private final ConstraintLayout rootView;

  /** A view with id id_avatar. */
  @NonNull
  public final CustomImageView idAvatar;

  /** A view with id id_text_view. */
  @NonNull
  public final AppCompatTextView idTextView;

  /** A view with id id_title_view. */
  @NonNull
  public final AppCompatImageView idTitleView;

  /** A view with id iv_room_trumpet_bg. */
  @NonNull
  public final AppCompatImageView ivRoomTrumpetBg;

  /**
   * Private, so every instance comes through bind with all four views found.
   */
  private ViewRoomTrumpetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageView idAvatar, @NonNull AppCompatTextView idTextView,
      @NonNull AppCompatImageView idTitleView, @NonNull AppCompatImageView ivRoomTrumpetBg) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.idTextView = idTextView;
    this.idTitleView = idTitleView;
    this.ivRoomTrumpetBg = ivRoomTrumpetBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomTrumpetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomTrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root while still using the parent's layout params.
    // Attaching afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_room_trumpet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomTrumpetBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path names the view that was not found.
    int id;
    // The four lookups run in field order. For example, if id_title_view is absent, the block
    // exits with id equal to R.id.id_title_view and iv_room_trumpet_bg is never searched.
    missingId: {
      id = R.id.id_avatar;
      CustomImageView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      id = R.id.id_text_view;
      AppCompatTextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.id_title_view;
      AppCompatImageView idTitleView = rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = R.id.iv_room_trumpet_bg;
      AppCompatImageView ivRoomTrumpetBg = rootView.findViewById(id);
      if (ivRoomTrumpetBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, so a wrong root type shows up as
      // ClassCastException only after all children were found.
      return new ViewRoomTrumpetBinding((ConstraintLayout) rootView, idAvatar, idTextView,
          idTitleView, ivRoomTrumpetBg);
    }
    // Resolves the int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
