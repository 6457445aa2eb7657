/*
 * Turns the red wallet broadcast layout into typed references under a FrameLayout root. Those
 * references are an image, an inner ConstraintLayout, an SVGA animation view and a text view. The
 * inflate overloads inflate the layout and pass its root to bind, which finds the four views in
 * turn. bind throws at the first one missing, naming its id, and otherwise returns the complete
 * binding.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

public final class DialogRedWalletBroadCastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView idImageView;

  /**
   * Found by id inside the tree, so it is a descendant ConstraintLayout and not the FrameLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout idRootView;

  @NonNull
  public final SVGAImageView idSvgView;

  @NonNull
  public final TextView idTextView;

  private DialogRedWalletBroadCastBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView idImageView, @NonNull ConstraintLayout idRootView,
      @NonNull SVGAImageView idSvgView, @NonNull TextView idTextView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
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
  public static DialogRedWalletBroadCastBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedWalletBroadCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflated layout root, not the parent, is what bind
    // receives. The view is added to parent afterwards only if asked.
    View root = inflater.inflate(R.layout.dialog_red_wallet_broad_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedWalletBroadCastBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, which keeps id pointing at the view being
      // checked when a break happens.
      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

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
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      // Built only when all four views were found. A root that is not a FrameLayout throws
      // ClassCastException.
      return new DialogRedWalletBroadCastBinding((FrameLayout) rootView, idImageView, idRootView,
          idSvgView, idTextView);
    }
    // For example, if only the text view is missing, id is id_text_view here and getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
