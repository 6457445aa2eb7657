/*
 * Holds typed references to the nineteen child views of the voice room base layout, so screen code
 * reaches them without its own lookups. Both inflate overloads lead into bind, which finds each
 * view under the root by id and builds the instance through the private constructor only once
 * every one is found. A single absent view stops binding with an exception naming that id, so a
 * caller never receives a binding with a null field. The references are final and set once when
 * bind runs.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.weight.RoomLuckyGiftProgress;
import me.redcircle.yahlla.app.weight.trtc.AudienceLayout;
import me.redcircle.yahlla.app.weight.trtc.InputBarLayout;
import me.redcircle.yahlla.attach.ChatRoomLayout2;
import me.redcircle.yahlla.attach.VoiceRoomTitleLayout;
import me.redcircle.yahlla.attach.VoiceSeatLayout2;
import me.redcircle.yahlla.attach.view.LudoView;
import me.redcircle.yahlla.room.view.PKLayout;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing the concrete layout
 * class.
 */
public final class ActivityVoiceRoomBaseBinding implements ViewBinding {
  /**
   * The layout's top view is kept private and exposed only through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three fields share the SVGAImageView type (idSvgView, mSVGAImageView, svgGameLuckyBox), and
   * each is tied to its own id in bind, so swapping ids there would swap which view a caller
   * drives without any compile error.
   */
  @NonNull
  public final SVGAImageView idSvgView;

  @NonNull
  public final ImageView ivGameTreasureChest;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final LinearLayout layoutLuckyPan;

  @NonNull
  public final LudoView layoutLudo;

  @NonNull
  public final FrameLayout layoutRoomGiftAnim;

  /**
   * This is a RecyclerView, so a caller must attach an adapter and layout manager before it shows
   * rows; bind only finds it.
   */
  @NonNull
  public final RecyclerView layoutRoomLuckyGiftCount;

  @NonNull
  public final PKLayout layoutRoomPk;

  @NonNull
  public final VoiceSeatLayout2 layoutRoomSeat;

  @NonNull
  public final AudienceLayout mAudience;

  @NonNull
  public final ChatRoomLayout2 mChatRoomLayout;

  @NonNull
  public final InputBarLayout mInputBar;

  @NonNull
  public final SVGAImageView mSVGAImageView;

  @NonNull
  public final ImageView mThemBg;

  @NonNull
  public final ProgressBar progressBarTreasureChest;

  @NonNull
  public final SVGAImageView svgGameLuckyBox;

  @NonNull
  public final BGABanner viewRoomBanner;

  @NonNull
  public final RoomLuckyGiftProgress viewRoomLuckyGiftProgress;

  @NonNull
  public final VoiceRoomTitleLayout viewRoomTitle;

  /**
   * The constructor is private so that bind is the only way in, and bind calls it only after
   * checking each argument for null. Several parameters share a type, so a reordered argument in
   * bind would still compile but mix the views up.
   */
  private ActivityVoiceRoomBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView idSvgView, @NonNull ImageView ivGameTreasureChest,
      @NonNull ImageView ivMusic, @NonNull LinearLayout layoutLuckyPan,
      @NonNull LudoView layoutLudo, @NonNull FrameLayout layoutRoomGiftAnim,
      @NonNull RecyclerView layoutRoomLuckyGiftCount, @NonNull PKLayout layoutRoomPk,
      @NonNull VoiceSeatLayout2 layoutRoomSeat, @NonNull AudienceLayout mAudience,
      @NonNull ChatRoomLayout2 mChatRoomLayout, @NonNull InputBarLayout mInputBar,
      @NonNull SVGAImageView mSVGAImageView, @NonNull ImageView mThemBg,
      @NonNull ProgressBar progressBarTreasureChest, @NonNull SVGAImageView svgGameLuckyBox,
      @NonNull BGABanner viewRoomBanner, @NonNull RoomLuckyGiftProgress viewRoomLuckyGiftProgress,
      @NonNull VoiceRoomTitleLayout viewRoomTitle) {
    this.rootView = rootView;
    this.idSvgView = idSvgView;
    this.ivGameTreasureChest = ivGameTreasureChest;
    this.ivMusic = ivMusic;
    this.layoutLuckyPan = layoutLuckyPan;
    this.layoutLudo = layoutLudo;
    this.layoutRoomGiftAnim = layoutRoomGiftAnim;
    this.layoutRoomLuckyGiftCount = layoutRoomLuckyGiftCount;
    this.layoutRoomPk = layoutRoomPk;
    this.layoutRoomSeat = layoutRoomSeat;
    this.mAudience = mAudience;
    this.mChatRoomLayout = mChatRoomLayout;
    this.mInputBar = mInputBar;
    this.mSVGAImageView = mSVGAImageView;
    this.mThemBg = mThemBg;
    this.progressBarTreasureChest = progressBarTreasureChest;
    this.svgGameLuckyBox = svgGameLuckyBox;
    this.viewRoomBanner = viewRoomBanner;
    this.viewRoomLuckyGiftProgress = viewRoomLuckyGiftProgress;
    this.viewRoomTitle = viewRoomTitle;
  }

  /**
   * Returns the same view that was given to bind, narrowed to ConstraintLayout by the cast made
   * there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceRoomBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceRoomBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view; attaching is left to addView. When attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_voice_room_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id is reported only after the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every id below, not only one from inflate. rootView itself
   * must be a ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ActivityVoiceRoomBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first failure. If both view_room_banner and
    // view_room_title were missing, only the banner would be named, because it is looked up
    // earlier.
    missingId: {
      // findViewById searches rootView and its descendants. A view of the wrong class under a
      // matching id would fail at the assignment with ClassCastException, because the generic
      // result is cast to the local's type.
      id = com.calverex.pan.R.id.id_svg_view;
      SVGAImageView idSvgView = rootView.findViewById(id);
      if (idSvgView == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_game_treasure_chest;
      ImageView ivGameTreasureChest = rootView.findViewById(id);
      if (ivGameTreasureChest == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_music;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.layout_lucky_pan;
      LinearLayout layoutLuckyPan = rootView.findViewById(id);
      if (layoutLuckyPan == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.layout_ludo;
      LudoView layoutLudo = rootView.findViewById(id);
      if (layoutLudo == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.layout_room_gift_anim;
      FrameLayout layoutRoomGiftAnim = rootView.findViewById(id);
      if (layoutRoomGiftAnim == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.layout_room_lucky_gift_count;
      RecyclerView layoutRoomLuckyGiftCount = rootView.findViewById(id);
      if (layoutRoomLuckyGiftCount == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.layout_room_pk;
      PKLayout layoutRoomPk = rootView.findViewById(id);
      if (layoutRoomPk == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.layout_room_seat;
      VoiceSeatLayout2 layoutRoomSeat = rootView.findViewById(id);
      if (layoutRoomSeat == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mAudience;
      AudienceLayout mAudience = rootView.findViewById(id);
      if (mAudience == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mChatRoomLayout;
      ChatRoomLayout2 mChatRoomLayout = rootView.findViewById(id);
      if (mChatRoomLayout == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mInputBar;
      InputBarLayout mInputBar = rootView.findViewById(id);
      if (mInputBar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mSVGAImageView;
      SVGAImageView mSVGAImageView = rootView.findViewById(id);
      if (mSVGAImageView == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mThemBg;
      ImageView mThemBg = rootView.findViewById(id);
      if (mThemBg == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.progress_bar_treasure_chest;
      ProgressBar progressBarTreasureChest = rootView.findViewById(id);
      if (progressBarTreasureChest == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.svg_game_lucky_box;
      SVGAImageView svgGameLuckyBox = rootView.findViewById(id);
      if (svgGameLuckyBox == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.view_room_banner;
      BGABanner viewRoomBanner = rootView.findViewById(id);
      if (viewRoomBanner == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.view_room_lucky_gift_progress;
      RoomLuckyGiftProgress viewRoomLuckyGiftProgress = rootView.findViewById(id);
      if (viewRoomLuckyGiftProgress == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.view_room_title;
      VoiceRoomTitleLayout viewRoomTitle = rootView.findViewById(id);
      if (viewRoomTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have succeeded.
      return new ActivityVoiceRoomBaseBinding((ConstraintLayout) rootView, idSvgView,
          ivGameTreasureChest, ivMusic, layoutLuckyPan, layoutLudo, layoutRoomGiftAnim,
          layoutRoomLuckyGiftCount, layoutRoomPk, layoutRoomSeat, mAudience, mChatRoomLayout,
          mInputBar, mSVGAImageView, mThemBg, progressBarTreasureChest, svgGameLuckyBox,
          viewRoomBanner, viewRoomLuckyGiftProgress, viewRoomTitle);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:type/entry string. It throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the non-null contract declared on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
