/*
 * Wraps the views of the dialog_lucky_gift_broad_case layout in typed fields under a FrameLayout
 * root: an inner ConstraintLayout, an SVGAImageView and a text view. The inflate overloads build
 * the tree and hand it to bind. bind finds the three views in order and either builds the binding
 * or throws naming the first missing id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

public final class DialogLuckyGiftBroadCaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child ConstraintLayout found by id, distinct from the private FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout idRootView;

  @NonNull
  public final SVGAImageView idSvgView;

  @NonNull
  public final AppCompatTextView idTextView;

  private DialogLuckyGiftBroadCaseBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout idRootView, @NonNull SVGAImageView idSvgView,
      @NonNull AppCompatTextView idTextView) {
    this.rootView = rootView;
    this.idRootView = idRootView;
    this.idSvgView = idSvgView;
    this.idTextView = idTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckyGiftBroadCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckyGiftBroadCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; attaching is done by the check
    // below.
    View root = inflater.inflate(R.layout.dialog_lucky_gift_broad_case, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyGiftBroadCaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out here with id holding that lookup's id. With the SVGA view missing,
    // for example, the message names id_svg_view.
    missingId: {
      id = com.calverex.game.R.id.id_root_view;
      ConstraintLayout idRootView = rootView.findViewById(id);
      if (idRootView == null) {
        break missingId;
      }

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

      // Cast only after all three views are found; a root that is not a FrameLayout fails with a
      // ClassCastException.
      return new DialogLuckyGiftBroadCaseBinding((FrameLayout) rootView, idRootView, idSvgView,
          idTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
