/*
 * Gathers typed references to the fifteen child views of the voice room settings layout, whose
 * root is a LinearLayout. The inflate overloads build the view tree and hand it to bind. bind
 * looks up each id in turn and either builds the binding through the private constructor or
 * throws, naming the first id it could not find. Callers therefore get either every field non-null
 * or no binding at all.
 */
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

public final class ActivityVoiceRoomSettingBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, the type it is cast to in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRoomIcon;

  /**
   * Ten fields share the LinearLayout type, so the compiler cannot catch a mix-up in the
   * positional constructor call; the argument order in bind must track the parameter list.
   */
  @NonNull
  public final LinearLayout llAnn;

  @NonNull
  public final LinearLayout llBlacklist;

  @NonNull
  public final LinearLayout llFee;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final LinearLayout llRoomIcon;

  @NonNull
  public final LinearLayout llRoomName;

  @NonNull
  public final LinearLayout llSeatNum;

  @NonNull
  public final LinearLayout llThemeSet;

  @NonNull
  public final LinearLayout llTourist;

  /**
   * The four TextView fields likewise share one type and depend on positional order.
   */
  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPwd;

  /**
   * Private, and only bind calls it, after checking that every argument is non-null.
   */
  private ActivityVoiceRoomSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRoomIcon, @NonNull LinearLayout llAnn, @NonNull LinearLayout llBlacklist,
      @NonNull LinearLayout llFee, @NonNull LinearLayout llPwd, @NonNull LinearLayout llReward,
      @NonNull LinearLayout llRoomIcon, @NonNull LinearLayout llRoomName,
      @NonNull LinearLayout llSeatNum, @NonNull LinearLayout llThemeSet,
      @NonNull LinearLayout llTourist, @NonNull TextView tvDesc, @NonNull TextView tvFee,
      @NonNull TextView tvName, @NonNull TextView tvPwd) {
    this.rootView = rootView;
    this.ivRoomIcon = ivRoomIcon;
    this.llAnn = llAnn;
    this.llBlacklist = llBlacklist;
    this.llFee = llFee;
    this.llPwd = llPwd;
    this.llReward = llReward;
    this.llRoomIcon = llRoomIcon;
    this.llRoomName = llRoomName;
    this.llSeatNum = llSeatNum;
    this.llThemeSet = llThemeSet;
    this.llTourist = llTourist;
    this.tvDesc = tvDesc;
    this.tvFee = tvFee;
    this.tvName = tvName;
    this.tvPwd = tvPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, and attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_voice_room_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout; any other root type passes every lookup and then fails
   * at the cast with ClassCastException.
   */
  @NonNull
  public static ActivityVoiceRoomSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is fixed: if ll_fee and tv_pwd are both absent, ll_fee is reported, because it is
    // looked up fourth and tv_pwd last.
    missingId: {
      id = com.calverex.yahlla.R.id.iv_room_icon;
      ImageView ivRoomIcon = rootView.findViewById(id);
      if (ivRoomIcon == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_ann;
      LinearLayout llAnn = rootView.findViewById(id);
      if (llAnn == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_blacklist;
      LinearLayout llBlacklist = rootView.findViewById(id);
      if (llBlacklist == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_fee;
      LinearLayout llFee = rootView.findViewById(id);
      if (llFee == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_pwd;
      LinearLayout llPwd = rootView.findViewById(id);
      if (llPwd == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_reward;
      LinearLayout llReward = rootView.findViewById(id);
      if (llReward == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_room_icon;
      LinearLayout llRoomIcon = rootView.findViewById(id);
      if (llRoomIcon == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_room_name;
      LinearLayout llRoomName = rootView.findViewById(id);
      if (llRoomName == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_seat_num;
      LinearLayout llSeatNum = rootView.findViewById(id);
      if (llSeatNum == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_theme_set;
      LinearLayout llThemeSet = rootView.findViewById(id);
      if (llThemeSet == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_tourist;
      LinearLayout llTourist = rootView.findViewById(id);
      if (llTourist == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_fee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_pwd;
      TextView tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      // All fifteen views were found, and their positions here must match the constructor's
      // parameter list.
      return new ActivityVoiceRoomSettingBinding((LinearLayout) rootView, ivRoomIcon, llAnn,
          llBlacklist, llFee, llPwd, llReward, llRoomIcon, llRoomName, llSeatNum, llThemeSet,
          llTourist, tvDesc, tvFee, tvName, tvPwd);
    }
    // id holds the id of the failed lookup, and getResourceName maps it to its resource name for
    // the message; an id these resources do not know makes it throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
