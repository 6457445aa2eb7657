/*
 * Wraps the item_country layout, a LinearLayout row with a national-flag image, a country-name
 * text and a phone-prefix text. bind checks the three children in the order flag, name, prefix,
 * storing each ID before its lookup so the error can name the one that failed. Both inflate
 * methods send their inflated root through bind, so every route into the holder runs the same
 * checks.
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

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The flag uses the iv_nationalFlag ID, unlike the iv_flag ID read by the other country holders.
   */
  @NonNull
  public final ImageView ivNationalFlag;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvPhonePrefix;

  private ItemCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNationalFlag,
      @NonNull TextView tvCountryName, @NonNull TextView tvPhonePrefix) {
    this.rootView = rootView;
    this.ivNationalFlag = ivNationalFlag;
    this.tvCountryName = tvCountryName;
    this.tvPhonePrefix = tvPhonePrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Order decides the message: a root holding only tv_phonePrefix fails at this first check,
      // and the message names iv_nationalFlag.
      id = R.id.iv_nationalFlag;
      ImageView ivNationalFlag = rootView.findViewById(id);
      if (ivNationalFlag == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = rootView.findViewById(id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_phonePrefix;
      TextView tvPhonePrefix = rootView.findViewById(id);
      if (tvPhonePrefix == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views, which the @NonNull fields rely on.
      return new ItemCountryBinding((LinearLayout) rootView, ivNationalFlag, tvCountryName,
          tvPhonePrefix);
    }
    // Resolves the failed int ID to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
