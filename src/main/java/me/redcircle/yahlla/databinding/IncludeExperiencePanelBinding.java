/*
 * Wraps the LinearLayout inflated from include_experience_panel and exposes its two TextViews as
 * final fields, so callers reach them without repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each required child by id in a fixed order and
 * fails at once, with the resource name of the first child that is absent.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class IncludeExperiencePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNextExperience;

  @NonNull
  public final TextView tvThatExperience;

  private IncludeExperiencePanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNextExperience, @NonNull TextView tvThatExperience) {
    this.rootView = rootView;
    this.tvNextExperience = tvNextExperience;
    this.tvThatExperience = tvThatExperience;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExperiencePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExperiencePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view; adding happens only in the branch below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_experience_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExperiencePanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    missingId: {
      id = com.calverex.yahlla.R.id.tv_nextExperience;
      TextView tvNextExperience = rootView.findViewById(id);
      if (tvNextExperience == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_thatExperience;
      TextView tvThatExperience = rootView.findViewById(id);
      if (tvThatExperience == null) {
        break missingId;
      }

      return new IncludeExperiencePanelBinding((LinearLayout) rootView, tvNextExperience,
          tvThatExperience);
    }
    // getResourceName gives the full "package:type/entry" form, which is what the exception
    // message shows instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
