/*
 * Binds the header search view layout, a LinearLayout root with an EditText and a text view.
 * inflate makes the tree and calls bind. bind looks both views up in order, stops at the first one
 * that is absent, and names it in the thrown exception.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class HeaderSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvNumber;

  private HeaderSearchViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equals the full form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view as the layout root. When attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.header_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSearchViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // If neither et_search nor tv_number exists, the message names et_search, which is checked
    // first.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new HeaderSearchViewBinding((LinearLayout) rootView, etSearch, tvNumber);
    }
    // id still holds the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
