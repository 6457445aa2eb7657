/*
 * Binds the room profile screen: a FrameLayout root with nineteen required children. These include
 * avatar and image views, a title, account, name, country, description, language, member, price,
 * follow and join texts, an options LinearLayout, a ReboundScrollView, a RecyclerView, and a badge
 * Group with its label TextView and a plain View. The inflate overloads build
 * R.layout.fragment_room_profile and hand the root to bind. bind looks up each child in
 * declaration order and throws at the first one absent, so every field of a returned binding is
 * non-null and belongs to the same inflated tree.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.common.view.CustomImageView;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.weight.ReboundScrollView;

public final class FragmentRoomProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies visibility and elevation changes to
   * the views it references, so toggling it affects all of those views together.
   */
  @NonNull
  public final Group groupRoomProfileBadge;

  @NonNull
  public final CustomImageView idAvatar;

  @NonNull
  public final AppCompatImageView idImageView;

  /**
   * The three AppCompatTextView fields need views of that class or a subclass in the layout,
   * because bind casts each findViewById result to the declared type on assignment.
   */
  @NonNull
  public final AppCompatTextView idTitleView;

  @NonNull
  public final AppCompatTextView idUserAccount;

  @NonNull
  public final AppCompatTextView idUserName;

  @NonNull
  public final AppCompatImageView ivRoomProfileReward;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final ReboundScrollView rebView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvLabelRoomProfileBadge;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRoomProfileLanguage;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View viewLineRoomProfileBadge;

  /**
   * Parameter order matches field order, and bind passes the nineteen children positionally.
   * Swapping two arguments of the same type would still compile and would wire each field to the
   * other's view.
   */
  private FragmentRoomProfileBinding(@NonNull FrameLayout rootView,
      @NonNull Group groupRoomProfileBadge, @NonNull CustomImageView idAvatar,
      @NonNull AppCompatImageView idImageView, @NonNull AppCompatTextView idTitleView,
      @NonNull AppCompatTextView idUserAccount, @NonNull AppCompatTextView idUserName,
      @NonNull AppCompatImageView ivRoomProfileReward, @NonNull LinearLayout llOption,
      @NonNull ReboundScrollView rebView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCountry, @NonNull TextView tvDesc, @NonNull TextView tvFollow,
      @NonNull TextView tvJoin, @NonNull TextView tvLabelRoomProfileBadge,
      @NonNull TextView tvMember, @NonNull TextView tvPrice,
      @NonNull TextView tvRoomProfileLanguage, @NonNull View viewLineRoomProfileBadge) {
    this.rootView = rootView;
    this.groupRoomProfileBadge = groupRoomProfileBadge;
    this.idAvatar = idAvatar;
    this.idImageView = idImageView;
    this.idTitleView = idTitleView;
    this.idUserAccount = idUserAccount;
    this.idUserName = idUserName;
    this.ivRoomProfileReward = ivRoomProfileReward;
    this.llOption = llOption;
    this.rebView = rebView;
    this.recyclerView = recyclerView;
    this.tvCountry = tvCountry;
    this.tvDesc = tvDesc;
    this.tvFollow = tvFollow;
    this.tvJoin = tvJoin;
    this.tvLabelRoomProfileBadge = tvLabelRoomProfileBadge;
    this.tvMember = tvMember;
    this.tvPrice = tvPrice;
    this.tvRoomProfileLanguage = tvRoomProfileLanguage;
    this.viewLineRoomProfileBadge = viewLineRoomProfileBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached. Its layout_ attributes are not applied
    // until a caller attaches it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become LayoutParams of the parent's type.
    // Attachment is left to addView, so the returned View is the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_room_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before the lookup, and the break skips the return, leaving id at the
    // view that was not found. For example, if tv_follow is absent, the twelve earlier lookups
    // succeed and id ends as R.id.tv_follow. The exception message then names that resource.
    missingId: {
      id = R.id.group_room_profile_badge;
      Group groupRoomProfileBadge = rootView.findViewById(id);
      if (groupRoomProfileBadge == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_avatar;
      CustomImageView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_image_view;
      // A found view of a class other than the declared type fails here with ClassCastException,
      // not with the missing-view exception below.
      AppCompatImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_view;
      AppCompatTextView idTitleView = rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_user_account;
      AppCompatTextView idUserAccount = rootView.findViewById(id);
      if (idUserAccount == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      AppCompatTextView idUserName = rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      id = R.id.iv_room_profile_reward;
      AppCompatImageView ivRoomProfileReward = rootView.findViewById(id);
      if (ivRoomProfileReward == null) {
        break missingId;
      }

      id = R.id.ll_option;
      LinearLayout llOption = rootView.findViewById(id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.reb_view;
      ReboundScrollView rebView = rootView.findViewById(id);
      if (rebView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_label_room_profile_badge;
      TextView tvLabelRoomProfileBadge = rootView.findViewById(id);
      if (tvLabelRoomProfileBadge == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = rootView.findViewById(id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_room_profile_language;
      TextView tvRoomProfileLanguage = rootView.findViewById(id);
      if (tvRoomProfileLanguage == null) {
        break missingId;
      }

      id = R.id.view_line_room_profile_badge;
      View viewLineRoomProfileBadge = rootView.findViewById(id);
      if (viewLineRoomProfileBadge == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. Calling bind on a view whose top element is another type
      // throws ClassCastException, even when all children exist.
      return new FragmentRoomProfileBinding((FrameLayout) rootView, groupRoomProfileBadge, idAvatar,
          idImageView, idTitleView, idUserAccount, idUserName, ivRoomProfileReward, llOption,
          rebView, recyclerView, tvCountry, tvDesc, tvFollow, tvJoin, tvLabelRoomProfileBadge,
          tvMember, tvPrice, tvRoomProfileLanguage, viewLineRoomProfileBadge);
    }
    // getResourceName resolves the numeric id to a qualified package:id/entry name for a readable
    // message. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
