/*
 * Binds the dialog_aristocracy_remind layout, a CardView root holding an image, a Button, an
 * SVGAImageView from the SVGA player library, two text views and a plain view. inflate builds the
 * tree and passes it to bind, which needs all six children before it builds the binding. Its IDs
 * come from several packages' R classes, and every one must resolve to a view in this layout.
 * Callers then use the public final fields directly.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

public final class DialogAristocracyRemindBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final Button idSure;

  @NonNull
  public final SVGAImageView idSvgView;

  @NonNull
  public final TextView idTitleText;

  @NonNull
  public final View idTool1;

  @NonNull
  public final TextView tvAristocracyDialogRemind;

  private DialogAristocracyRemindBinding(@NonNull CardView rootView,
      @NonNull ImageView idImageView, @NonNull Button idSure, @NonNull SVGAImageView idSvgView,
      @NonNull TextView idTitleText, @NonNull View idTool1,
      @NonNull TextView tvAristocracyDialogRemind) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idSure = idSure;
    this.idSvgView = idSvgView;
    this.idTitleText = idTitleText;
    this.idTool1 = idTool1;
    this.tvAristocracyDialogRemind = tvAristocracyDialogRemind;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAristocracyRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAristocracyRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView attaches the root when asked, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_aristocracy_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAristocracyRemindBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Every lookup sets id first, then breaks on null, so the throw after the block reports
    // exactly the view that failed. For example, if id_image_view and id_sure are found but
    // id_svg_view is not, id holds the id_svg_view value at the break, and the title, tool and
    // remind text lookups are skipped.
    missingId: {
      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(com.calverex.game.R.id.id_image_view);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_sure;
      Button idSure = rootView.findViewById(com.calverex.pan.R.id.id_sure);
      if (idSure == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_svg_view;
      SVGAImageView idSvgView = rootView.findViewById(com.calverex.pan.R.id.id_svg_view);
      if (idSvgView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_text;
      TextView idTitleText = rootView.findViewById(com.calverex.pan.R.id.id_title_text);
      if (idTitleText == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      View idTool1 = rootView.findViewById(com.calverex.pan.R.id.id_tool_1);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_aristocracy_dialog_remind;
      TextView tvAristocracyDialogRemind = rootView.findViewById(com.calverex.yahlla.R.id.tv_aristocracy_dialog_remind);
      if (tvAristocracyDialogRemind == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root must be a CardView or the cast throws
      // ClassCastException.
      return new DialogAristocracyRemindBinding((CardView) rootView, idImageView, idSure, idSvgView,
          idTitleText, idTool1, tvAristocracyDialogRemind);
    }
    // A failed lookup lands here; getResourceName gives the ID's full resource name, and throws
    // Resources.NotFoundException if the integer is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
