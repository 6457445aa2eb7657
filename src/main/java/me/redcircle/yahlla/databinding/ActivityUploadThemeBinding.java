/*
 * Builds a typed holder for the activity_upload_theme layout, whose root must be a
 * CoordinatorLayout. bind locates eight child views, including a CardView and an ImageView, and
 * stops at the first one not found. Both inflate methods end in bind, so the two paths check the
 * layout in the same way.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

public final class ActivityUploadThemeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final TextView idTool1;

  @NonNull
  public final CardView idTool2;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvFeedbackSubmit;

  @NonNull
  public final TextView tvUpload;

  private ActivityUploadThemeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull TextView idTitleView,
      @NonNull TextView idTool1, @NonNull CardView idTool2, @NonNull Toolbar idToolBar,
      @NonNull ImageView ivBg, @NonNull TextView tvFeedbackSubmit, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idTitleView = idTitleView;
    this.idTool1 = idTool1;
    this.idTool2 = idTool2;
    this.idToolBar = idToolBar;
    this.ivBg = ivBg;
    this.tvFeedbackSubmit = tvFeedbackSubmit;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root typed as CoordinatorLayout, the same view bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivityUploadThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that root is the inflated layout itself. Attaching, when
    // asked for, is done by the addView call below.
    View root = inflater.inflate(R.layout.activity_upload_theme, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadThemeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block gives every lookup a shared exit. For example, if the first four views are
    // found and id_tool_bar is not, id holds that ID when the block is left.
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

      id = com.calverex.pan.R.id.id_tool_1;
      TextView idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_2;
      CardView idTool2 = rootView.findViewById(id);
      if (idTool2 == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_feedback_submit;
      TextView tvFeedbackSubmit = rootView.findViewById(id);
      if (tvFeedbackSubmit == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ActivityUploadThemeBinding((CoordinatorLayout) rootView, idAppbarLayout,
          idTitleView, idTool1, idTool2, idToolBar, ivBg, tvFeedbackSubmit, tvUpload);
    }
    // The resource name of the last ID tried becomes the exception message, so the error points at
    // the exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
