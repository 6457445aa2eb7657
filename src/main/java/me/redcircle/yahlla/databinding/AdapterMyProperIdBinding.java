/*
 * Binds a layout whose root is a CardView with five children: four text views and one
 * AppCompatImageView. bind checks them one after another in constructor order and stops at the
 * first absent id. inflate reaches the same path after building the tree. The holder keeps no
 * state beyond these final references, so each instance mirrors one inflated view.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterMyProperIdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView idSubmit;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final AppCompatImageView idTool1;

  @NonNull
  public final TextView idUserAccount;

  @NonNull
  public final TextView tvGold;

  private AdapterMyProperIdBinding(@NonNull CardView rootView, @NonNull TextView idSubmit,
      @NonNull TextView idTextView, @NonNull AppCompatImageView idTool1,
      @NonNull TextView idUserAccount, @NonNull TextView tvGold) {
    this.rootView = rootView;
    this.idSubmit = idSubmit;
    this.idTextView = idTextView;
    this.idTool1 = idTool1;
    this.idUserAccount = idUserAccount;
    this.tvGold = tvGold;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyProperIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyProperIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_my_proper_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyProperIdBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookup order decides which id the error names. If both id_submit and tv_gold are missing,
    // the message reports id_submit because its check runs first.
    missingId: {
      // The five ids come from three different R classes, so the layout must declare views
      // carrying ids from each of them.
      id = com.calverex.pan.R.id.id_submit;
      TextView idSubmit = rootView.findViewById(id);
      if (idSubmit == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      // findViewById casts to the declared type, so a view with this id that is not an
      // AppCompatImageView fails with ClassCastException rather than returning null.
      AppCompatImageView idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_user_account;
      TextView idUserAccount = rootView.findViewById(id);
      if (idUserAccount == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_gold;
      TextView tvGold = rootView.findViewById(id);
      if (tvGold == null) {
        break missingId;
      }

      return new AdapterMyProperIdBinding((CardView) rootView, idSubmit, idTextView, idTool1,
          idUserAccount, tvGold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
