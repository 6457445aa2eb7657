/*
 * Inflates the gold layout, whose root is a NestedScrollView, and binds fourteen child views to
 * typed final fields for the screen's code to use. The one-argument inflate defers to the
 * three-argument one with no parent; that overload inflates detached, optionally adds the root to
 * the parent, then calls bind. bind looks up each view in field order and stops at the first one
 * it cannot find, turning that ID into a resource name for the thrown exception. Nothing here
 * holds state beyond the final references set once in the constructor.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import me.redcircle.yahlla.R;

public final class FragmentGoldBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A ConstraintLayout helper rather than a container; changing its visibility affects the views
   * it references in the layout.
   */
  @NonNull
  public final Group groupGoldSearchUser;

  @NonNull
  public final ImageView idAvatar;

  @NonNull
  public final EditText idEditText;

  @NonNull
  public final ImageView idSubmit;

  @NonNull
  public final TabLayout idTabLayout;

  @NonNull
  public final TextView idTool2;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View idTool3;

  @NonNull
  public final TextView idUserAccount;

  @NonNull
  public final TextView idUserName;

  @NonNull
  public final FrameLayout layoutRechargeBanner;

  @NonNull
  public final ConstraintLayout layoutRechargeToFriend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvGold;

  private FragmentGoldBinding(@NonNull NestedScrollView rootView,
      @NonNull Group groupGoldSearchUser, @NonNull ImageView idAvatar, @NonNull EditText idEditText,
      @NonNull ImageView idSubmit, @NonNull TabLayout idTabLayout, @NonNull TextView idTool2,
      @NonNull View idTool3, @NonNull TextView idUserAccount, @NonNull TextView idUserName,
      @NonNull FrameLayout layoutRechargeBanner,
      @NonNull ConstraintLayout layoutRechargeToFriend, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFeedback, @NonNull TextView tvGold) {
    this.rootView = rootView;
    this.groupGoldSearchUser = groupGoldSearchUser;
    this.idAvatar = idAvatar;
    this.idEditText = idEditText;
    this.idSubmit = idSubmit;
    this.idTabLayout = idTabLayout;
    this.idTool2 = idTool2;
    this.idTool3 = idTool3;
    this.idUserAccount = idUserAccount;
    this.idUserName = idUserName;
    this.layoutRechargeBanner = layoutRechargeBanner;
    this.layoutRechargeToFriend = layoutRechargeToFriend;
    this.recyclerView = recyclerView;
    this.tvFeedback = tvFeedback;
    this.tvGold = tvGold;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout parameters for the root, so its layout_
    // attributes are dropped until some container assigns new ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gold, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoldBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in field order and the first missing view ends the search, so the error names
      // only that one even if later views are absent too. Example: with tv_feedback and tv_gold
      // both missing, id still holds the tv_feedback constant when the break happens.
      id = R.id.group_gold_search_user;
      Group groupGoldSearchUser = rootView.findViewById(R.id.group_gold_search_user);
      if (groupGoldSearchUser == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_avatar;
      ImageView idAvatar = rootView.findViewById(com.calverex.pan.R.id.id_avatar);
      if (idAvatar == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_edit_text;
      EditText idEditText = rootView.findViewById(com.calverex.pan.R.id.id_edit_text);
      if (idEditText == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_submit;
      ImageView idSubmit = rootView.findViewById(com.calverex.pan.R.id.id_submit);
      if (idSubmit == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tab_layout;
      TabLayout idTabLayout = rootView.findViewById(com.calverex.pan.R.id.id_tab_layout);
      if (idTabLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_2;
      TextView idTool2 = rootView.findViewById(com.calverex.pan.R.id.id_tool_2);
      if (idTool2 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_3;
      View idTool3 = rootView.findViewById(com.calverex.pan.R.id.id_tool_3);
      if (idTool3 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_user_account;
      TextView idUserAccount = rootView.findViewById(com.calverex.pan.R.id.id_user_account);
      if (idUserAccount == null) {
        break missingId;
      }

      // This ID constant comes from the com.calverex.game resource class, while others here come
      // from com.calverex.pan, com.calverex.yahlla or the app's own R; each lookup succeeds only
      // if its constant equals the id set in the inflated layout.
      id = com.calverex.game.R.id.id_user_name;
      TextView idUserName = rootView.findViewById(com.calverex.game.R.id.id_user_name);
      if (idUserName == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.layout_recharge_banner;
      FrameLayout layoutRechargeBanner = rootView.findViewById(com.calverex.yahlla.R.id.layout_recharge_banner);
      if (layoutRechargeBanner == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.layout_recharge_to_friend;
      ConstraintLayout layoutRechargeToFriend = rootView.findViewById(com.calverex.yahlla.R.id.layout_recharge_to_friend);
      if (layoutRechargeToFriend == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(com.calverex.game.R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(com.calverex.yahlla.R.id.tv_feedback);
      if (tvFeedback == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_gold;
      TextView tvGold = rootView.findViewById(com.calverex.yahlla.R.id.tv_gold);
      if (tvGold == null) {
        break missingId;
      }

      // Every lookup above has passed, so all fields handed to the constructor are non-null; the
      // root cast throws ClassCastException if the layout's root is not a NestedScrollView.
      return new FragmentGoldBinding((NestedScrollView) rootView, groupGoldSearchUser, idAvatar,
          idEditText, idSubmit, idTabLayout, idTool2, idTool3, idUserAccount, idUserName,
          layoutRechargeBanner, layoutRechargeToFriend, recyclerView, tvFeedback, tvGold);
    }
    // getResourceName yields a full name of the form package:type/entry, so the message identifies
    // the exact missing view; an ID unknown to these resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
