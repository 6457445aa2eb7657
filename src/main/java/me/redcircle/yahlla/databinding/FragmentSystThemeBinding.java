/*
 * Gives typed access to the syst theme layout, whose root is a LinearLayout holding an app bar, a
 * title text view and a toolbar. inflate creates the tree and defers to bind. bind resolves every
 * child by id, fails fast on the first one not found, and fixes all four references in an instance
 * that holds no other state.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

public final class FragmentSystThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  private FragmentSystThemeBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull TextView idTitleView,
      @NonNull Toolbar idToolBar) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the returned root has no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_syst_theme, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystThemeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // findViewById searches the root and all its descendants, so each child may sit at any depth
    // in the layout.
    missingId: {
      id = R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(R.id.id_appbar_layout);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(R.id.id_title_view);
      if (idTitleView == null) {
        break missingId;
      }

      id = R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(R.id.id_tool_bar);
      if (idToolBar == null) {
        break missingId;
      }

      return new FragmentSystThemeBinding((LinearLayout) rootView, idAppbarLayout, idTitleView,
          idToolBar);
    }
    // id holds the last id tried, which is the one whose lookup came back null; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
