/*
 * Gives typed access to the six child views of one adapter_family_member2 row: an avatar, two
 * other image views and three text views. inflate creates the row and defers to bind, which looks
 * up each id in declaration order. The holder is built only when all six exist; the first absent
 * view aborts the lookup and is named in the thrown exception. Four ids come from library resource
 * classes, and the two row-specific ones come from the app's own R.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterFamilyMember2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idAvatar;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final TextView idUserName;

  /**
   * Both row-specific fields are resolved from the app's own R, unlike the four shared ids above
   * them.
   */
  @NonNull
  public final ImageView ivAdapterFamilyMemberSetting;

  @NonNull
  public final TextView tvAdapterFamilyMemberExp;

  /**
   * Private; bind is the only caller, and only after all six references are non-null.
   */
  private AdapterFamilyMember2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idAvatar, @NonNull ImageView idImageView, @NonNull TextView idTextView,
      @NonNull TextView idUserName, @NonNull ImageView ivAdapterFamilyMemberSetting,
      @NonNull TextView tvAdapterFamilyMemberExp) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.idImageView = idImageView;
    this.idTextView = idTextView;
    this.idUserName = idUserName;
    this.ivAdapterFamilyMemberSetting = ivAdapterFamilyMemberSetting;
    this.tvAdapterFamilyMemberExp = tvAdapterFamilyMemberExp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFamilyMember2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFamilyMember2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the row itself for bind. Attaching with a
    // null parent throws.
    View root = inflater.inflate(R.layout.adapter_family_member2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFamilyMember2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before every lookup. For example, with the first four views present and
    // ivAdapterFamilyMemberSetting absent, the block exits with id equal to
    // R.id.iv_adapter_family_member_setting, and tvAdapterFamilyMemberExp is never searched.
    missingId: {
      id = com.calverex.pan.R.id.id_avatar;
      ImageView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      TextView idUserName = rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      id = R.id.iv_adapter_family_member_setting;
      ImageView ivAdapterFamilyMemberSetting = rootView.findViewById(id);
      if (ivAdapterFamilyMemberSetting == null) {
        break missingId;
      }

      id = R.id.tv_adapter_family_member_exp;
      TextView tvAdapterFamilyMemberExp = rootView.findViewById(id);
      if (tvAdapterFamilyMemberExp == null) {
        break missingId;
      }

      // The cast fails unless the layout's top element is a ConstraintLayout.
      return new AdapterFamilyMember2Binding((ConstraintLayout) rootView, idAvatar, idImageView,
          idTextView, idUserName, ivAdapterFamilyMemberSetting, tvAdapterFamilyMemberExp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
