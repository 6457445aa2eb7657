/*
 * Gives typed access to the views of the adapter_home_popular layout, whose root is a CardView
 * holding an image, an SVGA animation view, three text views, a flag image and a lock image. Both
 * inflate methods end in bind, and bind also accepts a root that is already inflated. bind looks
 * up each child once and stores it in a final field, so later access needs no searching and the
 * fields never change.
 */
package com.calverex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calverex.common.R;
import com.calverex.common.view.CustomImageView;

public final class AdapterHomePopularBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomImageView idImageView;

  @NonNull
  public final SVGAImageView idSvgView;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final ImageView ivAdapterPopularFlag;

  @NonNull
  public final ImageView ivAdapterPopularLock;

  @NonNull
  public final TextView tvAdapterPopularMember;

  @NonNull
  public final TextView tvAdapterPopularRoomId;

  @NonNull
  public final TextView tvAdapterPopularRoomName;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever null.
   */
  private AdapterHomePopularBinding(@NonNull CardView rootView,
      @NonNull CustomImageView idImageView, @NonNull SVGAImageView idSvgView,
      @NonNull TextView idTextView, @NonNull ImageView ivAdapterPopularFlag,
      @NonNull ImageView ivAdapterPopularLock, @NonNull TextView tvAdapterPopularMember,
      @NonNull TextView tvAdapterPopularRoomId, @NonNull TextView tvAdapterPopularRoomName) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idSvgView = idSvgView;
    this.idTextView = idTextView;
    this.ivAdapterPopularFlag = ivAdapterPopularFlag;
    this.ivAdapterPopularLock = ivAdapterPopularLock;
    this.tvAdapterPopularMember = tvAdapterPopularMember;
    this.tvAdapterPopularRoomId = tvAdapterPopularRoomId;
    this.tvAdapterPopularRoomName = tvAdapterPopularRoomName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomePopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomePopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only supplies layout params and adding is left
    // to the addView below. With attachToParent true the parent must be non-null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.adapter_home_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomePopularBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves behind the ID of the first view that was not
    // found. Lookups stop at that first miss: if id_svg_view is absent, the six views after it are
    // never searched.
    missingId: {
      id = R.id.id_image_view;
      CustomImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = R.id.id_svg_view;
      SVGAImageView idSvgView = rootView.findViewById(id);
      if (idSvgView == null) {
        break missingId;
      }

      id = R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.iv_adapter_popular_flag;
      ImageView ivAdapterPopularFlag = rootView.findViewById(id);
      if (ivAdapterPopularFlag == null) {
        break missingId;
      }

      id = R.id.iv_adapter_popular_lock;
      ImageView ivAdapterPopularLock = rootView.findViewById(id);
      if (ivAdapterPopularLock == null) {
        break missingId;
      }

      id = R.id.tv_adapter_popular_member;
      TextView tvAdapterPopularMember = rootView.findViewById(id);
      if (tvAdapterPopularMember == null) {
        break missingId;
      }

      id = R.id.tv_adapter_popular_room_id;
      TextView tvAdapterPopularRoomId = rootView.findViewById(id);
      if (tvAdapterPopularRoomId == null) {
        break missingId;
      }

      id = R.id.tv_adapter_popular_room_name;
      TextView tvAdapterPopularRoomName = rootView.findViewById(id);
      if (tvAdapterPopularRoomName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, for example a view from
      // another layout.
      return new AdapterHomePopularBinding((CardView) rootView, idImageView, idSvgView, idTextView,
          ivAdapterPopularFlag, ivAdapterPopularLock, tvAdapterPopularMember, tvAdapterPopularRoomId,
          tvAdapterPopularRoomName);
    }
    // Reached only through a break; the numeric ID becomes its full resource name, so the
    // exception names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
