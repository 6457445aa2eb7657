/*
 * Holds an inflated layout's ConstraintLayout root and its three text views as final fields, so
 * callers skip repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each child by id in a fixed order and either builds the holder or throws, so an
 * instance exists only when every child was found.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterInviteRecordBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final TextView idUserName;

  @NonNull
  public final TextView idUserNum;

  private AdapterInviteRecordBillBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idTextView, @NonNull TextView idUserName, @NonNull TextView idUserNum) {
    this.rootView = rootView;
    this.idTextView = idTextView;
    this.idUserName = idUserName;
    this.idUserNum = idUserNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInviteRecordBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInviteRecordBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; adding happens below,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_invite_record_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInviteRecordBillBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      TextView idUserName = rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      id = R.id.id_user_num;
      TextView idUserNum = rootView.findViewById(id);
      if (idUserNum == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new AdapterInviteRecordBillBinding((ConstraintLayout) rootView, idTextView, idUserName,
          idUserNum);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // id_user_num is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
