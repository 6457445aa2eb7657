/*
 * Binds a ConstraintLayout root with five children of mixed types: an image view, three text views
 * and a plain View. bind looks them up in order using two other packages' R classes and stops at
 * the first absence to report it. Otherwise it passes all five to the private constructor; inflate
 * only prepares the tree for that call.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterRedWalletRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final TextView idTool1;

  /**
   * Typed as plain View, so any widget class with this id passes the lookup; only the text and
   * image fields impose a narrower type.
   */
  @NonNull
  public final View idTool2;

  @NonNull
  public final TextView idUserName;

  private AdapterRedWalletRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idImageView, @NonNull TextView idTextView, @NonNull TextView idTool1,
      @NonNull View idTool2, @NonNull TextView idUserName) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idTextView = idTextView;
    this.idTool1 = idTool1;
    this.idTool2 = idTool2;
    this.idUserName = idUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRedWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRedWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_red_wallet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRedWalletRecordBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      // Here id_tool_1 must be a TextView, while the same constant is bound as an
      // AppCompatImageView in AdapterMyProperIdBinding; each layout supplies its own view for the
      // shared id.
      id = com.calverex.pan.R.id.id_tool_1;
      TextView idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      // Since the target type is View, a null result is the only way this step can fail; no type
      // mismatch is possible.
      id = com.calverex.pan.R.id.id_tool_2;
      View idTool2 = rootView.findViewById(id);
      if (idTool2 == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      TextView idUserName = rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      return new AdapterRedWalletRecordBinding((ConstraintLayout) rootView, idImageView, idTextView,
          idTool1, idTool2, idUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
