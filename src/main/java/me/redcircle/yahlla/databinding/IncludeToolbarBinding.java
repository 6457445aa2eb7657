/*
 * Wraps a layout whose root is an androidx Toolbar and exposes a menu ImageView and two TextViews
 * found beneath it. bind checks the three children in the order id_title_menu, mRightView, mTitle,
 * and throws naming the first one missing. The root is exposed twice, through getRoot and through
 * the public toolbar field, and both refer to the same object.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class IncludeToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView idTitleMenu;

  @NonNull
  public final TextView mRightView;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final Toolbar toolbar;

  private IncludeToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView idTitleMenu,
      @NonNull TextView mRightView, @NonNull TextView mTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.idTitleMenu = idTitleMenu;
    this.mRightView = mRightView;
    this.mTitle = mTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, so that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.include_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = com.calverex.pan.R.id.id_title_menu;
      ImageView idTitleMenu = rootView.findViewById(id);
      if (idTitleMenu == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mRightView;
      TextView mRightView = rootView.findViewById(id);
      if (mRightView == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mTitle;
      TextView mTitle = rootView.findViewById(id);
      if (mTitle == null) {
        break missingId;
      }

      // No lookup is needed here: the toolbar is the root view itself, so one reference fills both
      // the root and the toolbar field.
      Toolbar toolbar = (Toolbar) rootView;

      return new IncludeToolbarBinding((Toolbar) rootView, idTitleMenu, mRightView, mTitle, toolbar);
    }
    // Reached only when one of the three findViewById calls returned null; id then holds that
    // call's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
