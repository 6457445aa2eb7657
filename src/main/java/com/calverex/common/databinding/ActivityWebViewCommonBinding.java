/*
 * Binds the activity_web_view_common layout to typed fields for its AppBarLayout, LinearLayout,
 * title TextView and Toolbar. Either inflate overload creates the view tree and hands it to bind.
 * bind finds each child by id in a fixed order and builds the holder only once all four are found,
 * and getRoot returns the CoordinatorLayout root. The first missing child stops the lookups and
 * raises a NullPointerException naming that id.
 */
package com.calverex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.calverex.common.R;

public final class ActivityWebViewCommonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final LinearLayout idLinerLayout;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  private ActivityWebViewCommonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull LinearLayout idLinerLayout,
      @NonNull TextView idTitleView, @NonNull Toolbar idToolBar) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idLinerLayout = idLinerLayout;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching happens below,
    // and attachToParent true needs a non-null parent or addView is called on null.
    View root = inflater.inflate(R.layout.activity_web_view_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewCommonBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the absent view;
    // a null Toolbar, for example, leaves R.id.id_tool_bar for the message.
    int id = R.id.id_appbar_layout;
    missingId: {
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = R.id.id_liner_layout;
      LinearLayout idLinerLayout = rootView.findViewById(id);
      if (idLinerLayout == null) {
        break missingId;
      }

      id = R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      return new ActivityWebViewCommonBinding((CoordinatorLayout) rootView, idAppbarLayout,
          idLinerLayout, idTitleView, idToolBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
