/*
 * Inflates the activity_complete_user_info layout and binds typed references to its LinearLayout
 * root and the form controls inside it. The controls are a next button, two text inputs, an avatar
 * frame, two images, a sex radio group and a date label. Both inflate overloads end in bind. bind
 * resolves the eight children by id in a fixed order and constructs the holder only after all are
 * found. A missing child produces a NullPointerException carrying that child's resource name, so a
 * layout edit that drops or renames one of these ids fails at binding time rather than later on
 * first use.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ActivityCompleteUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText edInvitationCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout flUploadAvatar1;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final ImageView ivHeadImg;

  @NonNull
  public final RadioGroup rgSelectedSex;

  @NonNull
  public final TextView tvSelectedDate;

  /**
   * Private; bind supplies every argument after its null checks, so the public final fields are
   * never null once a holder exists.
   */
  private ActivityCompleteUserInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText edInvitationCode, @NonNull EditText etName,
      @NonNull FrameLayout flUploadAvatar1, @NonNull ImageView idImageView,
      @NonNull ImageView ivHeadImg, @NonNull RadioGroup rgSelectedSex,
      @NonNull TextView tvSelectedDate) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edInvitationCode = edInvitationCode;
    this.etName = etName;
    this.flUploadAvatar1 = flUploadAvatar1;
    this.idImageView = idImageView;
    this.ivHeadImg = ivHeadImg;
    this.rgSelectedSex = rgSelectedSex;
    this.tvSelectedDate = tvSelectedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated layout root, not the parent, is what bind receives;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_complete_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The eight lookups run in declaration order; for example, if btn_next and
      // ed_invitation_code exist but et_name does not, the block exits at the third check and the
      // message names et_name.
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ed_invitation_code;
      EditText edInvitationCode = rootView.findViewById(id);
      if (edInvitationCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fl_upload_avatar1;
      FrameLayout flUploadAvatar1 = rootView.findViewById(id);
      if (flUploadAvatar1 == null) {
        break missingId;
      }

      id = R.id.id_image_view;
      // Each lookup's target type comes from its local variable, so a view under id_image_view
      // that is not an ImageView throws ClassCastException rather than being treated as missing.
      ImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = R.id.iv_head_img;
      ImageView ivHeadImg = rootView.findViewById(id);
      if (ivHeadImg == null) {
        break missingId;
      }

      id = R.id.rg_selected_sex;
      RadioGroup rgSelectedSex = rootView.findViewById(id);
      if (rgSelectedSex == null) {
        break missingId;
      }

      id = R.id.tv_selected_date;
      TextView tvSelectedDate = rootView.findViewById(id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityCompleteUserInfoBinding((LinearLayout) rootView, btnNext, edInvitationCode,
          etName, flUploadAvatar1, idImageView, ivHeadImg, rgSelectedSex, tvSelectedDate);
    }
    // Converts the integer held in id to its package:id/entry name, so the message identifies
    // exactly one missing view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
