/*
 * Turns the PK result broadcast layout into typed references to its avatar image, constraint
 * layout, SVGA animation view and text view. Both inflate overloads end in bind, so every binding,
 * however it is made, passes the same checks. bind looks the four views up under a LinearLayout
 * root and returns a binding only if all of them are found. Otherwise it throws, naming the first
 * id it could not find.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

public final class DialogPkResultBroadcastBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idAvatar;

  @NonNull
  public final ConstraintLayout idConstraintLayout;

  @NonNull
  public final SVGAImageView idSvgView;

  @NonNull
  public final TextView idTextView;

  private DialogPkResultBroadcastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idAvatar, @NonNull ConstraintLayout idConstraintLayout,
      @NonNull SVGAImageView idSvgView, @NonNull TextView idTextView) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.idConstraintLayout = idConstraintLayout;
    this.idSvgView = idSvgView;
    this.idTextView = idTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkResultBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkResultBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the view is added separately below. Passing parent
    // still lets the inflater build the root's layout params for that parent's type.
    View root = inflater.inflate(R.layout.dialog_pk_result_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkResultBroadcastBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Ids are read from the R classes of other packages as well as this one, and findViewById
      // searches the whole subtree under rootView.
      id = com.calverex.pan.R.id.id_avatar;
      ImageView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_constraint_layout;
      ConstraintLayout idConstraintLayout = rootView.findViewById(id);
      if (idConstraintLayout == null) {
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

      return new DialogPkResultBroadcastBinding((LinearLayout) rootView, idAvatar,
          idConstraintLayout, idSvgView, idTextView);
    }
    // Reached only through a break, with id still holding the failing lookup. For example, if only
    // the SVGA view is absent, id is id_svg_view and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
