/*
 * Builds a typed holder for the activity_tourist_setting layout, whose root must be a
 * CoordinatorLayout. bind checks six child views by ID, including three Switch views, and returns
 * a binding only when all are present. The inflate overloads create the views first and then
 * delegate to bind.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

public final class ActivityTouristSettingBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final Switch switchMic;

  @NonNull
  public final Switch switchMusic;

  @NonNull
  public final Switch switchText;

  private ActivityTouristSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull TextView idTitleView,
      @NonNull Toolbar idToolBar, @NonNull Switch switchMic, @NonNull Switch switchMusic,
      @NonNull Switch switchText) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
    this.switchMic = switchMic;
    this.switchMusic = switchMusic;
    this.switchText = switchText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTouristSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root's own layout attributes are dropped by LayoutInflater,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTouristSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the new view, not parent.
    View root = inflater.inflate(R.layout.activity_tourist_setting, parent, false);
    if (attachToParent) {
      // parent is used only when attachToParent is true; a null parent in that case throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTouristSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The block exits at the first null lookup with id still set to the ID that failed. For
    // example, if switch_mic is missing, the switch_music and switch_text lookups are skipped and
    // switch_mic is reported.
    missingId: {
      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.switch_mic;
      Switch switchMic = rootView.findViewById(id);
      if (switchMic == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.switch_music;
      Switch switchMusic = rootView.findViewById(id);
      if (switchMusic == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.switch_text;
      Switch switchText = rootView.findViewById(id);
      if (switchText == null) {
        break missingId;
      }

      // The CoordinatorLayout cast fails with ClassCastException for a root of another type.
      return new ActivityTouristSettingBinding((CoordinatorLayout) rootView, idAppbarLayout,
          idTitleView, idToolBar, switchMic, switchMusic, switchText);
    }
    // Converts the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
