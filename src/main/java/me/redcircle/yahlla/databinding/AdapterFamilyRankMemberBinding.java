/*
 * Gives typed access to the views of the adapter_family_rank_member layout: a ConstraintLayout
 * root with two images and four text views. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order and throws at the first one that is absent. An instance
 * therefore exists only when all six views were found, so every public field is non-null.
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

public final class AdapterFamilyRankMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idAvatar;

  @NonNull
  public final TextView idUserName;

  @NonNull
  public final ImageView ivAdapterFamilyRankMadel;

  @NonNull
  public final TextView tvAdapterFamilyRankDesc;

  @NonNull
  public final TextView tvAdapterFamilyRankExp;

  @NonNull
  public final TextView tvAdapterFamilyRankPosition;

  private AdapterFamilyRankMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idAvatar, @NonNull TextView idUserName,
      @NonNull ImageView ivAdapterFamilyRankMadel, @NonNull TextView tvAdapterFamilyRankDesc,
      @NonNull TextView tvAdapterFamilyRankExp, @NonNull TextView tvAdapterFamilyRankPosition) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.idUserName = idUserName;
    this.ivAdapterFamilyRankMadel = ivAdapterFamilyRankMadel;
    this.tvAdapterFamilyRankDesc = tvAdapterFamilyRankDesc;
    this.tvAdapterFamilyRankExp = tvAdapterFamilyRankExp;
    this.tvAdapterFamilyRankPosition = tvAdapterFamilyRankPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFamilyRankMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout params and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFamilyRankMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, so bind gets
    // the right view. Attaching is then done by hand, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_family_rank_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFamilyRankMemberBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block. If
    // avatar, name and the madel image exist but the desc view does not, id still holds
    // R.id.tv_adapter_family_rank_desc when the message is built.
    missingId: {
      id = com.calverex.pan.R.id.id_avatar;
      ImageView idAvatar = (ImageView) rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      TextView idUserName = (TextView) rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      id = R.id.iv_adapter_family_rank_madel;
      ImageView ivAdapterFamilyRankMadel = (ImageView) rootView.findViewById(id);
      if (ivAdapterFamilyRankMadel == null) {
        break missingId;
      }

      id = R.id.tv_adapter_family_rank_desc;
      TextView tvAdapterFamilyRankDesc = (TextView) rootView.findViewById(id);
      if (tvAdapterFamilyRankDesc == null) {
        break missingId;
      }

      id = R.id.tv_adapter_family_rank_exp;
      TextView tvAdapterFamilyRankExp = (TextView) rootView.findViewById(id);
      if (tvAdapterFamilyRankExp == null) {
        break missingId;
      }

      id = R.id.tv_adapter_family_rank_position;
      TextView tvAdapterFamilyRankPosition = (TextView) rootView.findViewById(id);
      if (tvAdapterFamilyRankPosition == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new AdapterFamilyRankMemberBinding((ConstraintLayout) rootView, idAvatar, idUserName,
          ivAdapterFamilyRankMadel, tvAdapterFamilyRankDesc, tvAdapterFamilyRankExp,
          tvAdapterFamilyRankPosition);
    }
    // Turns the numeric id into its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
