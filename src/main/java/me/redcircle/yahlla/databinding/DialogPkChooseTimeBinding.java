/*
 * Wraps the views of the dialog_pk_choose_time layout in typed fields under a ConstraintLayout
 * root. It binds an image view, three radio buttons, their radio group, a submit button and a
 * title text. The inflate overloads build the tree and pass it to bind. bind finds the seven views
 * in a fixed order and either builds the binding or throws naming the first missing id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class DialogPkChooseTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idImageView;

  /**
   * The radio buttons are bound one by one as well as the group, so callers can set text or check
   * state on each button and still query the group.
   */
  @NonNull
  public final AppCompatRadioButton idRadioButton1;

  @NonNull
  public final AppCompatRadioButton idRadioButton2;

  @NonNull
  public final AppCompatRadioButton idRadioButton3;

  @NonNull
  public final RadioGroup idRadioGroup;

  @NonNull
  public final Button idSubmit;

  @NonNull
  public final TextView idTitleText;

  private DialogPkChooseTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idImageView, @NonNull AppCompatRadioButton idRadioButton1,
      @NonNull AppCompatRadioButton idRadioButton2, @NonNull AppCompatRadioButton idRadioButton3,
      @NonNull RadioGroup idRadioGroup, @NonNull Button idSubmit, @NonNull TextView idTitleText) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idRadioButton1 = idRadioButton1;
    this.idRadioButton2 = idRadioButton2;
    this.idRadioButton3 = idRadioButton3;
    this.idRadioGroup = idRadioGroup;
    this.idSubmit = idSubmit;
    this.idTitleText = idTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.dialog_pk_choose_time, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkChooseTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out here with id holding that lookup's id. If the first two radio
    // buttons are found but the third is not, the message names id_radio_button_3 and later views
    // are never looked up.
    missingId: {
      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_radio_button_1;
      AppCompatRadioButton idRadioButton1 = rootView.findViewById(id);
      if (idRadioButton1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_radio_button_2;
      AppCompatRadioButton idRadioButton2 = rootView.findViewById(id);
      if (idRadioButton2 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_radio_button_3;
      AppCompatRadioButton idRadioButton3 = rootView.findViewById(id);
      if (idRadioButton3 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_radio_group;
      RadioGroup idRadioGroup = rootView.findViewById(id);
      if (idRadioGroup == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_submit;
      Button idSubmit = rootView.findViewById(id);
      if (idSubmit == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_text;
      TextView idTitleText = rootView.findViewById(id);
      if (idTitleText == null) {
        break missingId;
      }

      // The cast runs only after all seven views are found; a root that is not a ConstraintLayout
      // fails with a ClassCastException.
      return new DialogPkChooseTimeBinding((ConstraintLayout) rootView, idImageView,
          idRadioButton1, idRadioButton2, idRadioButton3, idRadioGroup, idSubmit, idTitleText);
    }
    // getResourceName turns the failed id into its full resource name, so the exception tells
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
