/*
 * Gives typed access to a LinearLayout root with one image view and two text views. The
 * constructor is private, so inflate and bind are the only ways to get an instance. bind refuses
 * to create one if any of the three children is absent.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterRechargeFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final TextView tvAdapterFirstRechargeName;

  @NonNull
  public final TextView tvAdapterFirstRechargeNumber;

  private AdapterRechargeFirstBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idImageView, @NonNull TextView tvAdapterFirstRechargeName,
      @NonNull TextView tvAdapterFirstRechargeNumber) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.tvAdapterFirstRechargeName = tvAdapterFirstRechargeName;
    this.tvAdapterFirstRechargeNumber = tvAdapterFirstRechargeNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRechargeFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which skips the addView branch; the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRechargeFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_recharge_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRechargeFirstBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each step reassigns id before its lookup, so at the break id names the view that failed. For
    // example, when the name text view is present but the number one is missing, id equals
    // tv_adapter_first_recharge_number.
    missingId: {
      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = R.id.tv_adapter_first_recharge_name;
      TextView tvAdapterFirstRechargeName = rootView.findViewById(id);
      if (tvAdapterFirstRechargeName == null) {
        break missingId;
      }

      id = R.id.tv_adapter_first_recharge_number;
      TextView tvAdapterFirstRechargeNumber = rootView.findViewById(id);
      if (tvAdapterFirstRechargeNumber == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new AdapterRechargeFirstBinding((LinearLayout) rootView, idImageView,
          tvAdapterFirstRechargeName, tvAdapterFirstRechargeNumber);
    }
    // The NullPointerException carries the full resource name in package:id/entry form, so the
    // failing child can be identified from the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
