/*
 * Holds typed references to the flag image and the country-name text of the item_countries layout,
 * whose root is a LinearLayout. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an existing root straight to bind. bind looks up
 * each child by ID and either builds the holder or throws an exception that names the first view
 * it could not find.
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

public final class ItemCountriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvCountryName;

  private ItemCountriesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlag,
      @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, so the parent only supplies layout params and
    // addView below does the attaching; attachToParent true with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.item_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountriesBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Each step stores its ID before the lookup, so after a break id always holds the ID that
      // was not found.
      id = R.id.iv_flag;
      ImageView ivFlag = rootView.findViewById(id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = rootView.findViewById(id);
      if (tvCountryName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ItemCountriesBinding((LinearLayout) rootView, ivFlag, tvCountryName);
    }
    // getResourceName turns the saved int ID into its full "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
