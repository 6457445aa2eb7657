/*
 * Turns the first recharge dialog layout into typed references to a button, a title image, a
 * reminder text, a recycler view and four tool views under a ConstraintLayout root. The inflate
 * overloads inflate the layout and hand the root to bind. bind resolves the eight views in a fixed
 * order and stops at the first missing one. A binding is built only when all eight are present, so
 * callers can use every field without a null check.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class DialogRechargeFirstBinding implements ViewBinding {
  /**
   * The inflated root itself, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idButton;

  @NonNull
  public final ImageView idTool1;

  /**
   * idTool2 to idTool4 are typed as plain View, so a widget of any type with those ids is
   * accepted.
   */
  @NonNull
  public final View idTool2;

  @NonNull
  public final View idTool3;

  @NonNull
  public final View idTool4;

  @NonNull
  public final TextView idTvFirstRechargeDialogRemind;

  @NonNull
  public final ImageView ivFirstRechargeDialogTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogRechargeFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idButton, @NonNull ImageView idTool1, @NonNull View idTool2,
      @NonNull View idTool3, @NonNull View idTool4,
      @NonNull TextView idTvFirstRechargeDialogRemind,
      @NonNull ImageView ivFirstRechargeDialogTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.idButton = idButton;
    this.idTool1 = idTool1;
    this.idTool2 = idTool2;
    this.idTool3 = idTool3;
    this.idTool4 = idTool4;
    this.idTvFirstRechargeDialogRemind = idTvFirstRechargeDialogRemind;
    this.ivFirstRechargeDialogTitle = ivFirstRechargeDialogTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the root's layout params are built for it. Attaching is done by
    // hand below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recharge_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeFirstBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in the order of the constructor's parameters. If several views are
      // missing, the error names the earliest one in this sequence.
      id = com.calverex.pan.R.id.id_button;
      Button idButton = rootView.findViewById(id);
      if (idButton == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      ImageView idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_2;
      View idTool2 = rootView.findViewById(id);
      if (idTool2 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_3;
      View idTool3 = rootView.findViewById(id);
      if (idTool3 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_4;
      View idTool4 = rootView.findViewById(id);
      if (idTool4 == null) {
        break missingId;
      }

      // These two ids come from the app's own R class; the others come from R classes of other
      // packages.
      id = R.id.id_tv_first_recharge_dialog_remind;
      TextView idTvFirstRechargeDialogRemind = rootView.findViewById(id);
      if (idTvFirstRechargeDialogRemind == null) {
        break missingId;
      }

      id = R.id.iv_first_recharge_dialog_title;
      ImageView ivFirstRechargeDialogTitle = rootView.findViewById(id);
      if (ivFirstRechargeDialogTitle == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogRechargeFirstBinding((ConstraintLayout) rootView, idButton, idTool1, idTool2,
          idTool3, idTool4, idTvFirstRechargeDialogRemind, ivFirstRechargeDialogTitle, recyclerView);
    }
    // id holds the id of the lookup that broke out of the block, and getResourceName turns it into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
