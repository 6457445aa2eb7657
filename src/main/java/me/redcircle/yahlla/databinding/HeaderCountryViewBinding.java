/*
 * Binds the header country view layout, a LinearLayout root holding one RecyclerView. Both inflate
 * forms create the tree and pass its root to bind. bind returns a binding only when that
 * RecyclerView is found and otherwise throws with its resource name.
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

public final class HeaderCountryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCountryHead;

  private HeaderCountryViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCountryHead) {
    this.rootView = rootView;
    this.rvCountryHead = rvCountryHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCountryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to size or hold the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCountryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself for bind. A parent, if given,
    // still supplies layout params, and attaching is done just below.
    View root = inflater.inflate(R.layout.header_country_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCountryViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // findViewById searches the root and its descendants, so the RecyclerView may sit at any
    // depth.
    missingId: {
      id = R.id.rv_country_head;
      RecyclerView rvCountryHead = rootView.findViewById(R.id.rv_country_head);
      if (rvCountryHead == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new HeaderCountryViewBinding((LinearLayout) rootView, rvCountryHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
