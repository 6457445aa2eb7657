/*
 * Turns the activity_select_country layout into a holder for its LinearLayout root and the single
 * RecyclerView it contains. Both inflate methods end in bind, which is the only caller of the
 * private constructor. bind returns a holder only when the RecyclerView is present, so
 * rvCountryView is never null on a built instance.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ActivitySelectCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCountryView;

  private ActivitySelectCountryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCountryView) {
    this.rootView = rootView;
    this.rvCountryView = rvCountryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachment is left false. Any attaching is done by the
    // following branch.
    View root = inflater.inflate(R.layout.activity_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    // With only one lookup, a break always reports rv_country_view.
    missingId: {
      id = com.calverex.yahlla.R.id.rv_country_view;
      RecyclerView rvCountryView = rootView.findViewById(id);
      if (rvCountryView == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout.
      return new ActivitySelectCountryBinding((LinearLayout) rootView, rvCountryView);
    }
    // Resolves the id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
