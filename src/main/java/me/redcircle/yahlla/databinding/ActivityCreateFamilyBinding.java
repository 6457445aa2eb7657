package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * A view binding class for the layout resource {@code activity_create_family.xml}.
 * This class implements {@link ViewBinding} for easy access to view references.
 */
@SuppressWarnings("unused")
public final class ActivityCreateFamilyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A view corresponding to the layout resource {@code ed_create_family_name}.
   */
  @NonNull
  public final EditText edCreateFamilyName;

  /**
   * A view corresponding to the layout resource {@code ed_create_family_notice}.
   */
  @NonNull
  public final EditText edCreateFamilyNotice;

  /**
   * A view corresponding to the layout resource {@code id_appbar_layout}.
   */
  @NonNull
  public final AppBarLayout idAppbarLayout;

  /**
   * A view corresponding to the layout resource {@code id_avatar}.
   */
  @NonNull
  public final ImageView idAvatar;

  /**
   * A view corresponding to the layout resource {@code id_card_view}.
   */
  @NonNull
  public final CardView idCardView;

  /**
   * A view corresponding to the layout resource {@code id_submit}.
   */
  @NonNull
  public final TextView idSubmit;

  /**
   * A view corresponding to the layout resource {@code id_text_view}.
   */
  @NonNull
  public final TextView idTextView;

  /**
   * A view corresponding to the layout resource {@code id_title_view}.
   */
  @NonNull
  public final TextView idTitleView;

  /**
   * A view corresponding to the layout resource {@code id_tool_1}.
   */
  @NonNull
  public final ImageView idTool1;

  /**
   * A view corresponding to the layout resource {@code id_tool_2}.
   */
  @NonNull
  public final TextView idTool2;

  /**
   * A view corresponding to the layout resource {@code id_tool_bar}.
   */
  @NonNull
  public final Toolbar idToolBar;

  /**
   * A view corresponding to the layout resource {@code tv_create_family_name_length}.
   */
  @NonNull
  public final TextView tvCreateFamilyNameLength;

  /**
   * A view corresponding to the layout resource {@code tv_create_family_notice_length}.
   */
  @NonNull
  public final TextView tvCreateFamilyNoticeLength;

  private ActivityCreateFamilyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText edCreateFamilyName, @NonNull EditText edCreateFamilyNotice,
      @NonNull AppBarLayout idAppbarLayout, @NonNull ImageView idAvatar,
      @NonNull CardView idCardView, @NonNull TextView idSubmit, @NonNull TextView idTextView,
      @NonNull TextView idTitleView, @NonNull ImageView idTool1, @NonNull TextView idTool2,
      @NonNull Toolbar idToolBar, @NonNull TextView tvCreateFamilyNameLength,
      @NonNull TextView tvCreateFamilyNoticeLength) {
    this.rootView = rootView;
    this.edCreateFamilyName = edCreateFamilyName;
    this.edCreateFamilyNotice = edCreateFamilyNotice;
    this.idAppbarLayout = idAppbarLayout;
    this.idAvatar = idAvatar;
    this.idCardView = idCardView;
    this.idSubmit = idSubmit;
    this.idTextView = idTextView;
    this.idTitleView = idTitleView;
    this.idTool1 = idTool1;
    this.idTool2 = idTool2;
    this.idToolBar = idToolBar;
    this.tvCreateFamilyNameLength = tvCreateFamilyNameLength;
    this.tvCreateFamilyNoticeLength = tvCreateFamilyNoticeLength;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateFamilyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.calverex.yahlla.R.id.ed_create_family_name;
      EditText edCreateFamilyName = rootView.findViewById(id);
      if (edCreateFamilyName == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ed_create_family_notice;
      EditText edCreateFamilyNotice = rootView.findViewById(id);
      if (edCreateFamilyNotice == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_avatar;
      ImageView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_card_view;
      CardView idCardView = rootView.findViewById(id);
      if (idCardView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_submit;
      TextView idSubmit = rootView.findViewById(id);
      if (idSubmit == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      ImageView idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_2;
      TextView idTool2 = rootView.findViewById(id);
      if (idTool2 == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_create_family_name_length;
      TextView tvCreateFamilyNameLength = rootView.findViewById(id);
      if (tvCreateFamilyNameLength == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_create_family_notice_length;
      TextView tvCreateFamilyNoticeLength = rootView.findViewById(id);
      if (tvCreateFamilyNoticeLength == null) {
        break missingId;
      }

      return new ActivityCreateFamilyBinding((CoordinatorLayout) rootView, edCreateFamilyName,
          edCreateFamilyNotice, idAppbarLayout, idAvatar, idCardView, idSubmit, idTextView,
          idTitleView, idTool1, idTool2, idToolBar, tvCreateFamilyNameLength,
          tvCreateFamilyNoticeLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
