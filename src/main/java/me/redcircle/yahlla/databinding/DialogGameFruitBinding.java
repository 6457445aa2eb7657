/*
 * Binds the dialog_game_fruit layout: a ConstraintLayout root with an ImageView, a LinearLayout, a
 * ProgressBar and an SVGAImageView from the svgaplayer library. inflate builds the tree and, if
 * asked, adds it to the parent before calling bind. bind resolves the four children in order,
 * drawing ids from com.calverex.game.R, com.calverex.pan.R and this app's R. It constructs the
 * holder only if all four are found and otherwise throws a NullPointerException naming the first
 * absent id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

public final class DialogGameFruitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final LinearLayout idLinerLayout;

  @NonNull
  public final ProgressBar idProgressBar;

  @NonNull
  public final SVGAImageView idSvgView;

  private DialogGameFruitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idImageView, @NonNull LinearLayout idLinerLayout,
      @NonNull ProgressBar idProgressBar, @NonNull SVGAImageView idSvgView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idLinerLayout = idLinerLayout;
    this.idProgressBar = idProgressBar;
    this.idSvgView = idSvgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameFruitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so layout params come from the layout XML alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameFruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_game_fruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameFruitBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants and returns the first match. A
      // duplicate id in the layout would bind whichever view comes first.
      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_liner_layout;
      LinearLayout idLinerLayout = rootView.findViewById(id);
      if (idLinerLayout == null) {
        break missingId;
      }

      // The progress bar id alone comes from this app's R class.
      id = R.id.id_progress_bar;
      ProgressBar idProgressBar = rootView.findViewById(id);
      if (idProgressBar == null) {
        break missingId;
      }

      // The generic findViewById casts the result to the declared type, so a view with this id
      // that is not an SVGAImageView throws ClassCastException instead of breaking.
      id = com.calverex.pan.R.id.id_svg_view;
      SVGAImageView idSvgView = rootView.findViewById(id);
      if (idSvgView == null) {
        break missingId;
      }

      return new DialogGameFruitBinding((ConstraintLayout) rootView, idImageView, idLinerLayout,
          idProgressBar, idSvgView);
    }
    // Reached only via a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
