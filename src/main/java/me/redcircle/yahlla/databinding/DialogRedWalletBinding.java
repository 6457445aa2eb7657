/*
 * Turns the red wallet dialog layout into typed references: question and send texts, three text
 * tools, two card tools and two recycler views under a ConstraintLayout root. Both inflate
 * overloads pass the inflated root to bind. bind checks the nine views one by one in a fixed
 * order. It returns a binding only when all nine exist, and otherwise throws with the resource
 * name of the first one it could not find.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class DialogRedWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idQuestion;

  @NonNull
  public final TextView idSend;

  @NonNull
  public final TextView idTool1;

  @NonNull
  public final TextView idTool2;

  @NonNull
  public final TextView idTool3;

  /**
   * idTool5 and idTool6 are CardView, unlike idTool1 to idTool3, which are TextView.
   */
  @NonNull
  public final CardView idTool5;

  @NonNull
  public final CardView idTool6;

  /**
   * The two recycler views are separate fields, each found by its own id.
   */
  @NonNull
  public final RecyclerView recyclerViewRedWalletGold;

  @NonNull
  public final RecyclerView recyclerViewRedWalletNumber;

  private DialogRedWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idQuestion, @NonNull TextView idSend, @NonNull TextView idTool1,
      @NonNull TextView idTool2, @NonNull TextView idTool3, @NonNull CardView idTool5,
      @NonNull CardView idTool6, @NonNull RecyclerView recyclerViewRedWalletGold,
      @NonNull RecyclerView recyclerViewRedWalletNumber) {
    this.rootView = rootView;
    this.idQuestion = idQuestion;
    this.idSend = idSend;
    this.idTool1 = idTool1;
    this.idTool2 = idTool2;
    this.idTool3 = idTool3;
    this.idTool5 = idTool5;
    this.idTool6 = idTool6;
    this.recyclerViewRedWalletGold = recyclerViewRedWalletGold;
    this.recyclerViewRedWalletNumber = recyclerViewRedWalletNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind sees the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_red_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedWalletBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The question text is checked first. If it and the send text are both absent, the message
      // names the question id.
      id = com.calverex.game.R.id.id_question;
      TextView idQuestion = rootView.findViewById(id);
      if (idQuestion == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_send;
      TextView idSend = rootView.findViewById(id);
      if (idSend == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      // findViewById is generic, so the cast to TextView happens at this assignment. A view with
      // this id but another type throws ClassCastException rather than breaking out.
      TextView idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_2;
      TextView idTool2 = rootView.findViewById(id);
      if (idTool2 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_3;
      TextView idTool3 = rootView.findViewById(id);
      if (idTool3 == null) {
        break missingId;
      }

      // The only id in this method taken from the app's own R class.
      id = R.id.id_tool_5;
      CardView idTool5 = rootView.findViewById(id);
      if (idTool5 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_6;
      CardView idTool6 = rootView.findViewById(id);
      if (idTool6 == null) {
        break missingId;
      }

      // Both recycler view ids come from the same R class, and each must resolve for the binding
      // to be built.
      id = com.calverex.yahlla.R.id.recycler_view_red_wallet_gold;
      RecyclerView recyclerViewRedWalletGold = rootView.findViewById(id);
      if (recyclerViewRedWalletGold == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.recycler_view_red_wallet_number;
      RecyclerView recyclerViewRedWalletNumber = rootView.findViewById(id);
      if (recyclerViewRedWalletNumber == null) {
        break missingId;
      }

      // Runs only after all nine checks pass. The root must be a ConstraintLayout, or the cast
      // throws.
      return new DialogRedWalletBinding((ConstraintLayout) rootView, idQuestion, idSend, idTool1,
          idTool2, idTool3, idTool5, idTool6, recyclerViewRedWalletGold,
          recyclerViewRedWalletNumber);
    }
    // id is whatever the last assignment before the break set it to, so the message names the
    // failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
