/*
 * Turns the red wallet receive dialog layout into typed references under a MotionLayout root.
 * These are a button, avatar and image views, a linear layout, two tool texts, a user name, a
 * recycler view and three more texts. The inflate overloads inflate the layout and pass the root
 * to bind. bind finds eleven views by id in a fixed order, takes the root itself as a twelfth
 * field, and throws at the first missing id. A binding is returned only when every lookup
 * succeeds.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class DialogRedWalletReceiveBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final ImageView idAvatar;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final LinearLayout idLinerLayout;

  /**
   * The same object as rootView and not a separate child: bind assigns it by casting the root
   * instead of searching by id.
   */
  @NonNull
  public final MotionLayout idRootView;

  @NonNull
  public final TextView idTool1;

  @NonNull
  public final TextView idTool2;

  @NonNull
  public final TextView idUserName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDialogRedWalletReceiveGold;

  @NonNull
  public final TextView tvDialogRedWalletReceiveOpen;

  @NonNull
  public final TextView tvDialogRedWalletReceiveTotal;

  private DialogRedWalletReceiveBinding(@NonNull MotionLayout rootView,
      @NonNull Button dialogButton, @NonNull ImageView idAvatar, @NonNull ImageView idImageView,
      @NonNull LinearLayout idLinerLayout, @NonNull MotionLayout idRootView,
      @NonNull TextView idTool1, @NonNull TextView idTool2, @NonNull TextView idUserName,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDialogRedWalletReceiveGold,
      @NonNull TextView tvDialogRedWalletReceiveOpen,
      @NonNull TextView tvDialogRedWalletReceiveTotal) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.idAvatar = idAvatar;
    this.idImageView = idImageView;
    this.idLinerLayout = idLinerLayout;
    this.idRootView = idRootView;
    this.idTool1 = idTool1;
    this.idTool2 = idTool2;
    this.idUserName = idUserName;
    this.recyclerView = recyclerView;
    this.tvDialogRedWalletReceiveGold = tvDialogRedWalletReceiveGold;
    this.tvDialogRedWalletReceiveOpen = tvDialogRedWalletReceiveOpen;
    this.tvDialogRedWalletReceiveTotal = tvDialogRedWalletReceiveTotal;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedWalletReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedWalletReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root stays the MotionLayout. The parent, if given,
    // only shapes its layout params until it is added below.
    View root = inflater.inflate(R.layout.dialog_red_wallet_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedWalletReceiveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The button's id is taken from another library's R class, while the rest come from app and
      // other package R classes.
      id = com.facebook.R.id.dialog_button;
      Button dialogButton = rootView.findViewById(id);
      if (dialogButton == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_avatar;
      ImageView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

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

      // Needs no lookup and so has no missing-id check. The cast runs here, so a root that is not
      // a MotionLayout throws ClassCastException once the first four lookups have passed, before
      // the remaining ones run.
      MotionLayout idRootView = (MotionLayout) rootView;

      // Lookups resume after the root cast. id still holds the linear layout's id until this line
      // overwrites it.
      id = com.calverex.pan.R.id.id_tool_1;
      TextView idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_2;
      TextView idTool2 = rootView.findViewById(id);
      if (idTool2 == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      TextView idUserName = rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The gold and total texts use ids from one R class and the open text uses another. All
      // three must be present.
      id = com.calverex.yahlla.R.id.tv_dialog_red_wallet_receive_gold;
      TextView tvDialogRedWalletReceiveGold = rootView.findViewById(id);
      if (tvDialogRedWalletReceiveGold == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.tv_dialog_red_wallet_receive_open;
      TextView tvDialogRedWalletReceiveOpen = rootView.findViewById(id);
      if (tvDialogRedWalletReceiveOpen == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_dialog_red_wallet_receive_total;
      TextView tvDialogRedWalletReceiveTotal = rootView.findViewById(id);
      if (tvDialogRedWalletReceiveTotal == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. idRootView and rootView passed here are
      // the same instance.
      return new DialogRedWalletReceiveBinding((MotionLayout) rootView, dialogButton, idAvatar,
          idImageView, idLinerLayout, idRootView, idTool1, idTool2, idUserName, recyclerView,
          tvDialogRedWalletReceiveGold, tvDialogRedWalletReceiveOpen, tvDialogRedWalletReceiveTotal);
    }
    // id holds the id of the lookup that failed, and the message carries its resource name. The
    // root cast never breaks out of the block, so it never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
