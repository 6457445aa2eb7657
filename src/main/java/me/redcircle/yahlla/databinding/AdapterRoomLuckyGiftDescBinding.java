/*
 * Holds a ConstraintLayout root plus an SVGAImageView and an AppCompatTextView. bind resolves the
 * two ids from two other packages' R classes in order, stopping at the first one not found and
 * throwing with its name. inflate produces the tree and defers to bind for the checks.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

public final class AdapterRoomLuckyGiftDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed as SVGAImageView, so its own methods are available without casting.
   */
  @NonNull
  public final SVGAImageView idSvgView;

  @NonNull
  public final AppCompatTextView idTextView;

  private AdapterRoomLuckyGiftDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView idSvgView, @NonNull AppCompatTextView idTextView) {
    this.rootView = rootView;
    this.idSvgView = idSvgView;
    this.idTextView = idTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRoomLuckyGiftDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRoomLuckyGiftDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_room_lucky_gift_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRoomLuckyGiftDescBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // There are only two checks. If id_svg_view is absent, the text view lookup never runs, so the
    // message cannot name id_text_view in that case.
    missingId: {
      id = com.calverex.pan.R.id.id_svg_view;
      SVGAImageView idSvgView = rootView.findViewById(id);
      if (idSvgView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      AppCompatTextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      // Both lookups have succeeded here; the remaining requirement is that the root is a
      // ConstraintLayout, which this cast checks.
      return new AdapterRoomLuckyGiftDescBinding((ConstraintLayout) rootView, idSvgView, idTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
