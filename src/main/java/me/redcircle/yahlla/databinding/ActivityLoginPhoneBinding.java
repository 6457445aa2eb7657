/*
 * Holds typed, non-null references to the eight views of the activity_login_phone layout and to
 * its CoordinatorLayout root. Both inflate overloads funnel into bind, which can also be called on
 * a tree that is already inflated. bind resolves the views one id at a time under the root. It
 * constructs the binding only if all eight are found; otherwise it throws with the name of the
 * first id that came back null.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.redcircle.yahlla.R;

public final class ActivityLoginPhoneBinding implements ViewBinding {
  /**
   * getRoot hands this back; because bind casts the passed view, the layout's top element has to
   * be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText edLoginPhoneInputNumber;

  @NonNull
  public final TextInputEditText edLoginPhoneInputPassword;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final MaterialButton idSubmit;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final TextInputLayout idTool1;

  @NonNull
  public final TextInputLayout idTool2;

  @NonNull
  public final Toolbar idToolBar;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private ActivityLoginPhoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText edLoginPhoneInputNumber,
      @NonNull TextInputEditText edLoginPhoneInputPassword, @NonNull AppBarLayout idAppbarLayout,
      @NonNull MaterialButton idSubmit, @NonNull TextView idTitleView,
      @NonNull TextInputLayout idTool1, @NonNull TextInputLayout idTool2,
      @NonNull Toolbar idToolBar) {
    this.rootView = rootView;
    this.edLoginPhoneInputNumber = edLoginPhoneInputNumber;
    this.edLoginPhoneInputPassword = edLoginPhoneInputPassword;
    this.idAppbarLayout = idAppbarLayout;
    this.idSubmit = idSubmit;
    this.idTitleView = idTitleView;
    this.idTool1 = idTool1;
    this.idTool2 = idTool2;
    this.idToolBar = idToolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated from the top view's layout_* attributes, and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new view rather than parent.
    View root = inflater.inflate(R.layout.activity_login_phone, parent, false);
    // When this is true, parent must not be null; the view is added after inflation instead of by
    // the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Eight lookups run in field order; a null at, say, id_submit leaves id set to that id, and
    // the two inputs and the app bar found before it are discarded.
    missingId: {
      id = com.calverex.yahlla.R.id.ed_login_phone_input_number;
      TextInputEditText edLoginPhoneInputNumber = rootView.findViewById(id);
      if (edLoginPhoneInputNumber == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ed_login_phone_input_password;
      TextInputEditText edLoginPhoneInputPassword = rootView.findViewById(id);
      if (edLoginPhoneInputPassword == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_submit;
      MaterialButton idSubmit = rootView.findViewById(id);
      if (idSubmit == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      // findViewById is generic, so this assignment casts to TextInputLayout; a different view
      // type under this id throws ClassCastException rather than reaching the missing-view path.
      TextInputLayout idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_2;
      TextInputLayout idTool2 = rootView.findViewById(id);
      if (idTool2 == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      return new ActivityLoginPhoneBinding((CoordinatorLayout) rootView, edLoginPhoneInputNumber,
          edLoginPhoneInputPassword, idAppbarLayout, idSubmit, idTitleView, idTool1, idTool2,
          idToolBar);
    }
    // Maps the last id tried to its resource name for the message; if the id is not in these
    // resources, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
