/*
 * Binds one inflated user-details screen layout to typed references for 38 child views, so callers
 * can reach them without looking each one up. Callers start from one of two `inflate` methods or
 * from `bind`. Both `inflate` methods end in `bind`. `bind` walks the view tree once, checks that
 * every required view is present, and only then builds the instance through the private
 * constructor. The resulting object keeps these references and the `CoordinatorLayout` root for
 * the life of that view tree; it holds no other state.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

/**
 * Immutable holder of view references. Every field is final and is set once in the constructor, so
 * a binding always describes the single view tree it was created from. Inflating again gives a
 * new, separate binding.
 */
public final class ActivityUserDetailsV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through `getRoot`. It is the outermost view passed to `bind`,
   * which is not the same as `idRootView`: that one is a `ConstraintLayout` found somewhere inside
   * this root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardUserDetailFamily;

  /**
   * A ConstraintLayout `Group` is a helper, not a container. Changing its visibility applies to
   * the views it references in the layout, so toggling it can show or hide several family-related
   * views at once.
   */
  @NonNull
  public final Group groupUserDetailFamily;

  @NonNull
  public final ImageButton ibnUserDetailReport;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final ConstraintLayout idRootView;

  /**
   * View type from the SVGA player library. `bind` only looks it up; loading or starting any
   * animation is left to callers.
   */
  @NonNull
  public final SVGAImageView idSvgView;

  @NonNull
  public final ImageView idTitleMenu;

  /**
   * Typed as plain `View`, so only the base `View` API is available here. This also means `bind`
   * accepts any widget type under this ID.
   */
  @NonNull
  public final View idTool3;

  @NonNull
  public final TextView idTool6;

  @NonNull
  public final LinearLayout idTool7;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final ImageView ivUserDetailAvatarInRoom;

  @NonNull
  public final ImageView ivUserDetailFamilyAvatar;

  @NonNull
  public final ImageView ivUserDetailFlag1;

  @NonNull
  public final LinearLayout layoutUserDetailFamily;

  @NonNull
  public final LinearLayout layoutUserDetailFollowers;

  @NonNull
  public final LinearLayout layoutUserDetailFollowing;

  @NonNull
  public final FrameLayout layoutUserDetailInRoom;

  @NonNull
  public final LinearLayout layoutUserDetailRoom;

  @NonNull
  public final LinearLayout layoutUserDetailVisitor;

  /**
   * The three `RecyclerView` fields are only located by `bind`. No adapter or layout manager is
   * attached here, so callers must set both before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerViewBadge;

  @NonNull
  public final RecyclerView recyclerViewUserDetailGift;

  @NonNull
  public final RecyclerView recyclerViewUserDetailProps;

  @NonNull
  public final TextView tvLabelUserDetailBadge;

  @NonNull
  public final TextView tvLabelUserDetailCar;

  @NonNull
  public final TextView tvLabelUserDetailFamily;

  @NonNull
  public final TextView tvUserDetailAccount;

  @NonNull
  public final TextView tvUserDetailCountryFlag;

  @NonNull
  public final TextView tvUserDetailFamilyName;

  @NonNull
  public final TextView tvUserDetailFamilyNumber;

  @NonNull
  public final TextView tvUserDetailFollow;

  @NonNull
  public final TextView tvUserDetailFollowers;

  @NonNull
  public final TextView tvUserDetailFollowing;

  @NonNull
  public final TextView tvUserDetailGender;

  @NonNull
  public final TextView tvUserDetailName;

  @NonNull
  public final TextView tvUserDetailToChat;

  @NonNull
  public final TextView tvUserDetailVisitor;

  @NonNull
  public final SVGAImageView viewUserDetailFrame;

  private ActivityUserDetailsV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardUserDetailFamily, @NonNull Group groupUserDetailFamily,
      @NonNull ImageButton ibnUserDetailReport, @NonNull ImageView idImageView,
      @NonNull ConstraintLayout idRootView, @NonNull SVGAImageView idSvgView,
      @NonNull ImageView idTitleMenu, @NonNull View idTool3, @NonNull TextView idTool6,
      @NonNull LinearLayout idTool7, @NonNull Toolbar idToolBar,
      @NonNull ImageView ivUserDetailAvatarInRoom, @NonNull ImageView ivUserDetailFamilyAvatar,
      @NonNull ImageView ivUserDetailFlag1, @NonNull LinearLayout layoutUserDetailFamily,
      @NonNull LinearLayout layoutUserDetailFollowers,
      @NonNull LinearLayout layoutUserDetailFollowing,
      @NonNull FrameLayout layoutUserDetailInRoom, @NonNull LinearLayout layoutUserDetailRoom,
      @NonNull LinearLayout layoutUserDetailVisitor, @NonNull RecyclerView recyclerViewBadge,
      @NonNull RecyclerView recyclerViewUserDetailGift,
      @NonNull RecyclerView recyclerViewUserDetailProps,
      @NonNull TextView tvLabelUserDetailBadge, @NonNull TextView tvLabelUserDetailCar,
      @NonNull TextView tvLabelUserDetailFamily, @NonNull TextView tvUserDetailAccount,
      @NonNull TextView tvUserDetailCountryFlag, @NonNull TextView tvUserDetailFamilyName,
      @NonNull TextView tvUserDetailFamilyNumber, @NonNull TextView tvUserDetailFollow,
      @NonNull TextView tvUserDetailFollowers, @NonNull TextView tvUserDetailFollowing,
      @NonNull TextView tvUserDetailGender, @NonNull TextView tvUserDetailName,
      @NonNull TextView tvUserDetailToChat, @NonNull TextView tvUserDetailVisitor,
      @NonNull SVGAImageView viewUserDetailFrame) {
    this.rootView = rootView;
    this.cardUserDetailFamily = cardUserDetailFamily;
    this.groupUserDetailFamily = groupUserDetailFamily;
    this.ibnUserDetailReport = ibnUserDetailReport;
    this.idImageView = idImageView;
    this.idRootView = idRootView;
    this.idSvgView = idSvgView;
    this.idTitleMenu = idTitleMenu;
    this.idTool3 = idTool3;
    this.idTool6 = idTool6;
    this.idTool7 = idTool7;
    this.idToolBar = idToolBar;
    this.ivUserDetailAvatarInRoom = ivUserDetailAvatarInRoom;
    this.ivUserDetailFamilyAvatar = ivUserDetailFamilyAvatar;
    this.ivUserDetailFlag1 = ivUserDetailFlag1;
    this.layoutUserDetailFamily = layoutUserDetailFamily;
    this.layoutUserDetailFollowers = layoutUserDetailFollowers;
    this.layoutUserDetailFollowing = layoutUserDetailFollowing;
    this.layoutUserDetailInRoom = layoutUserDetailInRoom;
    this.layoutUserDetailRoom = layoutUserDetailRoom;
    this.layoutUserDetailVisitor = layoutUserDetailVisitor;
    this.recyclerViewBadge = recyclerViewBadge;
    this.recyclerViewUserDetailGift = recyclerViewUserDetailGift;
    this.recyclerViewUserDetailProps = recyclerViewUserDetailProps;
    this.tvLabelUserDetailBadge = tvLabelUserDetailBadge;
    this.tvLabelUserDetailCar = tvLabelUserDetailCar;
    this.tvLabelUserDetailFamily = tvLabelUserDetailFamily;
    this.tvUserDetailAccount = tvUserDetailAccount;
    this.tvUserDetailCountryFlag = tvUserDetailCountryFlag;
    this.tvUserDetailFamilyName = tvUserDetailFamilyName;
    this.tvUserDetailFamilyNumber = tvUserDetailFamilyNumber;
    this.tvUserDetailFollow = tvUserDetailFollow;
    this.tvUserDetailFollowers = tvUserDetailFollowers;
    this.tvUserDetailFollowing = tvUserDetailFollowing;
    this.tvUserDetailGender = tvUserDetailGender;
    this.tvUserDetailName = tvUserDetailName;
    this.tvUserDetailToChat = tvUserDetailToChat;
    this.tvUserDetailVisitor = tvUserDetailVisitor;
    this.viewUserDetailFrame = viewUserDetailFrame;
  }

  /**
   * Narrows the `ViewBinding` return type from `View` to `CoordinatorLayout`. It returns the same
   * object that `bind` received, not a copy.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attaching. With a null root, `LayoutInflater`
   * does not apply the layout's own `layout_*` parameters to the returned root view.
   */
  @NonNull
  public static ActivityUserDetailsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it. When `attachToParent` is true, `parent` must be
   * non-null; otherwise the `addView` call below throws a `NullPointerException`.
   */
  @NonNull
  public static ActivityUserDetailsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when attaching is requested. With true,
    // `LayoutInflater` would return the parent rather than the inflated layout root, and `bind`
    // needs that root. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_user_details_v2, parent, false);
    // Attaching is done by hand after inflation, so the returned root stays the inflated view
    // whichever flag is used.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes `bind` throw, so a layout that lacks an expected ID fails here rather
    // than later on use.
    return bind(root);
  }

  /**
   * Looks up all 38 child views by ID under `rootView`, in a fixed order. It returns a binding
   * only if none is missing. It never returns a partly filled binding: either every field is set,
   * or an exception is thrown.
   */
  @NonNull
  public static ActivityUserDetailsV2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Labeled block. Any `break missingId` skips the constructor call and the return, landing on
    // the error path below with `id` still holding the ID that failed.
    missingId: {
      id = R.id.card_user_detail_family;
      // `findViewById` searches `rootView` and its descendants and returns the first match, or
      // null. Because the result is assigned to a typed local, a view of an incompatible class
      // under this ID fails with `ClassCastException` instead of reaching the null check.
      CardView cardUserDetailFamily = rootView.findViewById(id);
      if (cardUserDetailFamily == null) {
        break missingId;
      }

      // This ID constant is read from a resource class other than the imported `R`. `findViewById`
      // only uses the int value, so the lookup still searches the same tree.
      id = com.calverex.yahlla.R.id.group_user_detail_family;
      Group groupUserDetailFamily = rootView.findViewById(id);
      if (groupUserDetailFamily == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ibn_user_detail_report;
      ImageButton ibnUserDetailReport = rootView.findViewById(id);
      if (ibnUserDetailReport == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_root_view;
      ConstraintLayout idRootView = rootView.findViewById(id);
      if (idRootView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_svg_view;
      SVGAImageView idSvgView = rootView.findViewById(id);
      if (idSvgView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_menu;
      ImageView idTitleMenu = rootView.findViewById(id);
      if (idTitleMenu == null) {
        break missingId;
      }

      // Any view class satisfies this lookup, since the local is typed as `View`. Only a missing
      // ID can fail here.
      id = com.calverex.pan.R.id.id_tool_3;
      View idTool3 = rootView.findViewById(id);
      if (idTool3 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_6;
      TextView idTool6 = rootView.findViewById(id);
      if (idTool6 == null) {
        break missingId;
      }

      id = R.id.id_tool_7;
      LinearLayout idTool7 = rootView.findViewById(id);
      if (idTool7 == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_user_detail_avatar_in_room;
      ImageView ivUserDetailAvatarInRoom = rootView.findViewById(id);
      if (ivUserDetailAvatarInRoom == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_user_detail_family_avatar;
      ImageView ivUserDetailFamilyAvatar = rootView.findViewById(id);
      if (ivUserDetailFamilyAvatar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_user_detail_flag_1;
      ImageView ivUserDetailFlag1 = rootView.findViewById(id);
      if (ivUserDetailFlag1 == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.layout_user_detail_family;
      LinearLayout layoutUserDetailFamily = rootView.findViewById(id);
      if (layoutUserDetailFamily == null) {
        break missingId;
      }

      id = R.id.layout_user_detail_followers;
      LinearLayout layoutUserDetailFollowers = rootView.findViewById(id);
      if (layoutUserDetailFollowers == null) {
        break missingId;
      }

      id = R.id.layout_user_detail_following;
      LinearLayout layoutUserDetailFollowing = rootView.findViewById(id);
      if (layoutUserDetailFollowing == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.layout_user_detail_in_room;
      FrameLayout layoutUserDetailInRoom = rootView.findViewById(id);
      if (layoutUserDetailInRoom == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.layout_user_detail_room;
      LinearLayout layoutUserDetailRoom = rootView.findViewById(id);
      if (layoutUserDetailRoom == null) {
        break missingId;
      }

      id = R.id.layout_user_detail_visitor;
      LinearLayout layoutUserDetailVisitor = rootView.findViewById(id);
      if (layoutUserDetailVisitor == null) {
        break missingId;
      }

      // Worked case: if the layout lacks `recycler_view_badge`, the 21 lookups before it succeed
      // and this one returns null. `id` then equals this constant, and the exception names it.
      id = com.calverex.yahlla.R.id.recycler_view_badge;
      RecyclerView recyclerViewBadge = rootView.findViewById(id);
      if (recyclerViewBadge == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.recycler_view_user_detail_gift;
      RecyclerView recyclerViewUserDetailGift = rootView.findViewById(id);
      if (recyclerViewUserDetailGift == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.recycler_view_user_detail_props;
      RecyclerView recyclerViewUserDetailProps = rootView.findViewById(id);
      if (recyclerViewUserDetailProps == null) {
        break missingId;
      }

      id = R.id.tv_label_user_detail_badge;
      TextView tvLabelUserDetailBadge = rootView.findViewById(id);
      if (tvLabelUserDetailBadge == null) {
        break missingId;
      }

      id = R.id.tv_label_user_detail_car;
      TextView tvLabelUserDetailCar = rootView.findViewById(id);
      if (tvLabelUserDetailCar == null) {
        break missingId;
      }

      id = R.id.tv_label_user_detail_family;
      TextView tvLabelUserDetailFamily = rootView.findViewById(id);
      if (tvLabelUserDetailFamily == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_user_detail_account;
      TextView tvUserDetailAccount = rootView.findViewById(id);
      if (tvUserDetailAccount == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_user_detail_country_flag;
      TextView tvUserDetailCountryFlag = rootView.findViewById(id);
      if (tvUserDetailCountryFlag == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_user_detail_family_name;
      TextView tvUserDetailFamilyName = rootView.findViewById(id);
      if (tvUserDetailFamilyName == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_user_detail_family_number;
      TextView tvUserDetailFamilyNumber = rootView.findViewById(id);
      if (tvUserDetailFamilyNumber == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_user_detail_follow;
      TextView tvUserDetailFollow = rootView.findViewById(id);
      if (tvUserDetailFollow == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_user_detail_followers;
      TextView tvUserDetailFollowers = rootView.findViewById(id);
      if (tvUserDetailFollowers == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_user_detail_following;
      TextView tvUserDetailFollowing = rootView.findViewById(id);
      if (tvUserDetailFollowing == null) {
        break missingId;
      }

      // Worked case: if `tv_user_detail_gender` is absent, `id` keeps that value after the break.
      // The message becomes "Missing required view with ID: " followed by a name in
      // `package:id/tv_user_detail_gender` form.
      id = com.calverex.yahlla.R.id.tv_user_detail_gender;
      TextView tvUserDetailGender = rootView.findViewById(id);
      if (tvUserDetailGender == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_user_detail_name;
      TextView tvUserDetailName = rootView.findViewById(id);
      if (tvUserDetailName == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_user_detail_to_chat;
      TextView tvUserDetailToChat = rootView.findViewById(id);
      if (tvUserDetailToChat == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_user_detail_visitor;
      TextView tvUserDetailVisitor = rootView.findViewById(id);
      if (tvUserDetailVisitor == null) {
        break missingId;
      }

      // Last required lookup. Reaching past this check proves all 38 locals are non-null.
      id = com.calverex.yahlla.R.id.view_user_detail_frame;
      SVGAImageView viewUserDetailFrame = rootView.findViewById(id);
      if (viewUserDetailFrame == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. If the layout's root is not a
      // `CoordinatorLayout`, a `ClassCastException` is thrown here even though all children were
      // found.
      return new ActivityUserDetailsV2Binding((CoordinatorLayout) rootView, cardUserDetailFamily,
          groupUserDetailFamily, ibnUserDetailReport, idImageView, idRootView, idSvgView,
          idTitleMenu, idTool3, idTool6, idTool7, idToolBar, ivUserDetailAvatarInRoom,
          ivUserDetailFamilyAvatar, ivUserDetailFlag1, layoutUserDetailFamily,
          layoutUserDetailFollowers, layoutUserDetailFollowing, layoutUserDetailInRoom,
          layoutUserDetailRoom, layoutUserDetailVisitor, recyclerViewBadge,
          recyclerViewUserDetailGift, recyclerViewUserDetailProps, tvLabelUserDetailBadge,
          tvLabelUserDetailCar, tvLabelUserDetailFamily, tvUserDetailAccount,
          tvUserDetailCountryFlag, tvUserDetailFamilyName, tvUserDetailFamilyNumber,
          tvUserDetailFollow, tvUserDetailFollowers, tvUserDetailFollowing, tvUserDetailGender,
          tvUserDetailName, tvUserDetailToChat, tvUserDetailVisitor, viewUserDetailFrame);
    }
    // Reached only through a break. `getResources().getResourceName` turns the int ID into its
    // `package:type/entry` name so the message is readable. If that int is unknown to the
    // resources, this call throws `Resources.NotFoundException` instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a `NullPointerException` carrying the resource name, so callers see a failure at bind
    // time rather than a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
