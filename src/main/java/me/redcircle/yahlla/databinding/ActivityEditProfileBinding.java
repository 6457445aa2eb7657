package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

/**
 * A view binding class for the layout resource {@code activity_edit_profile.xml}.
 * This class implements {@link ViewBinding} for easy access to view references.
 */
@SuppressWarnings("unused")
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view corresponding to the layout resource {@code iv_avater}.
   */
  @NonNull
  public final ImageView ivAvater;

  /**
   * A view corresponding to the layout resource {@code ll_age}.
   */
  @NonNull
  public final LinearLayout llAge;

  /**
   * A view corresponding to the layout resource {@code ll_avatar}.
   */
  @NonNull
  public final LinearLayout llAvatar;

  /**
   * A view corresponding to the layout resource {@code ll_country}.
   */
  @NonNull
  public final LinearLayout llCountry;

  /**
   * A view corresponding to the layout resource {@code ll_gender}.
   */
  @NonNull
  public final LinearLayout llGender;

  /**
   * A view corresponding to the layout resource {@code ll_name}.
   */
  @NonNull
  public final LinearLayout llName;

  /**
   * A view corresponding to the layout resource {@code ll_signature}.
   */
  @NonNull
  public final LinearLayout llSignature;

  /**
   * A view corresponding to the layout resource {@code tv_age}.
   */
  @NonNull
  public final TextView tvAge;

  /**
   * A view corresponding to the layout resource {@code tv_country}.
   */
  @NonNull
  public final TextView tvCountry;

  /**
   * A view corresponding to the layout resource {@code tv_gender}.
   */
  @NonNull
  public final TextView tvGender;

  /**
   * A view corresponding to the layout resource {@code tv_name1}.
   */
  @NonNull
  public final TextView tvName1;

  /**
   * A view corresponding to the layout resource {@code tv_sign}.
   */
  @NonNull
  public final TextView tvSign;

  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvater,
      @NonNull LinearLayout llAge, @NonNull LinearLayout llAvatar, @NonNull LinearLayout llCountry,
      @NonNull LinearLayout llGender, @NonNull LinearLayout llName, @NonNull LinearLayout llSignature,
      @NonNull TextView tvAge, @NonNull TextView tvCountry, @NonNull TextView tvGender,
      @NonNull TextView tvName1, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.ivAvater = ivAvater;
    this.llAge = llAge;
    this.llAvatar = llAvatar;
    this.llCountry = llCountry;
    this.llGender = llGender;
    this.llName = llName;
    this.llSignature = llSignature;
    this.tvAge = tvAge;
    this.tvCountry = tvCountry;
    this.tvGender = tvGender;
    this.tvName1 = tvName1;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.calverex.yahlla.R.id.iv_avater;
      ImageView ivAvater = rootView.findViewById(id);
      if (ivAvater == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_age;
      LinearLayout llAge = rootView.findViewById(id);
      if (llAge == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_avatar;
      LinearLayout llAvatar = rootView.findViewById(id);
      if (llAvatar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_country;
      LinearLayout llCountry = rootView.findViewById(id);
      if (llCountry == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_gender;
      LinearLayout llGender = rootView.findViewById(id);
      if (llGender == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_signature;
      LinearLayout llSignature = rootView.findViewById(id);
      if (llSignature == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_name1;
      TextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      return new ActivityEditProfileBinding((LinearLayout) rootView, ivAvater, llAge, llAvatar,
          llCountry, llGender, llName, llSignature, tvAge, tvCountry, tvGender, tvName1, tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
