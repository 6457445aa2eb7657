/*
 * Binds the item_countries_list layout, a CardView root holding a flag image and a country-name
 * text, to typed fields. Both inflate methods hand their root to bind, which casts the root, looks
 * up the two children in a fixed order and throws on the first one absent. The item field and the
 * private root are the same CardView object, so callers reach the card through either getRoot or
 * item.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemCountriesListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView item;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvCountryName;

  private ItemCountriesListBinding(@NonNull CardView rootView, @NonNull CardView item,
      @NonNull ImageView ivFlag, @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.item = item;
    this.ivFlag = ivFlag;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_countries_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountriesListBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // item is the root itself, not a child lookup, so it can never be missing; a root that is
      // not a CardView throws ClassCastException here, before any ID is checked.
      CardView item = (CardView) rootView;

      // Checked first, so if both children are absent the message names iv_flag and not
      // tv_country_name.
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

      return new ItemCountriesListBinding((CardView) rootView, item, ivFlag, tvCountryName);
    }
    // id still holds the failed lookup's ID, because each step stores it before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
