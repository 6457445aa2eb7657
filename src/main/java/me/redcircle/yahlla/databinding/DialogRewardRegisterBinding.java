/*
 * Turns the reward register dialog layout into typed references to a button and a recycler view
 * under a LinearLayout root. Both inflate overloads end in bind, which finds the two views in
 * order. bind returns a binding when both exist and otherwise throws, naming the first id that
 * could not be found.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class DialogRewardRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button idButton;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogRewardRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button idButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.idButton = idButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done by hand below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_reward_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The button is checked before the recycler view, so if both are missing the message names
      // the button's id.
      id = com.calverex.pan.R.id.id_button;
      Button idButton = rootView.findViewById(id);
      if (idButton == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException.
      return new DialogRewardRegisterBinding((LinearLayout) rootView, idButton, recyclerView);
    }
    // id still holds the id of the lookup that broke out of the block, and getResourceName turns
    // it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
