/*
 * Builds a typed holder for the views of the activity_theme_browse layout, whose root must be a
 * FrameLayout. Both inflate overloads lead into bind, which looks up eight child views by ID. It
 * either returns a binding holding all of them or throws, so no view field of a constructed
 * binding is null.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.weight.trtc.AudienceLayout;
import me.redcircle.yahlla.app.weight.trtc.InputBarLayout;
import me.redcircle.yahlla.attach.VoiceRoomTitleLayout;
import me.redcircle.yahlla.attach.VoiceSeatLayout2;

public final class ActivityThemeBrowseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llActionBar;

  @NonNull
  public final AudienceLayout mAudience;

  @NonNull
  public final InputBarLayout mInputBar;

  @NonNull
  public final ImageView mThemBg;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final VoiceSeatLayout2 viewThemeSeatList;

  @NonNull
  public final VoiceRoomTitleLayout viewThemeTitle;

  private ActivityThemeBrowseBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llActionBar, @NonNull AudienceLayout mAudience,
      @NonNull InputBarLayout mInputBar, @NonNull ImageView mThemBg, @NonNull TextView tvClose,
      @NonNull TextView tvUpload, @NonNull VoiceSeatLayout2 viewThemeSeatList,
      @NonNull VoiceRoomTitleLayout viewThemeTitle) {
    this.rootView = rootView;
    this.llActionBar = llActionBar;
    this.mAudience = mAudience;
    this.mInputBar = mInputBar;
    this.mThemBg = mThemBg;
    this.tvClose = tvClose;
    this.tvUpload = tvUpload;
    this.viewThemeSeatList = viewThemeSeatList;
    this.viewThemeTitle = viewThemeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build layout params from, so layout
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated view itself rather
    // than the parent. The parent is still used for layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_theme_browse, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeBrowseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it. id keeps the
    // last ID tried, so it names the view that was not found.
    missingId: {
      id = com.calverex.yahlla.R.id.ll_actionBar;
      LinearLayout llActionBar = rootView.findViewById(id);
      if (llActionBar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mAudience;
      AudienceLayout mAudience = rootView.findViewById(id);
      if (mAudience == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mInputBar;
      InputBarLayout mInputBar = rootView.findViewById(id);
      if (mInputBar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mThemBg;
      ImageView mThemBg = rootView.findViewById(id);
      if (mThemBg == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.view_theme_seat_list;
      VoiceSeatLayout2 viewThemeSeatList = rootView.findViewById(id);
      if (viewThemeSeatList == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.view_theme_title;
      VoiceRoomTitleLayout viewThemeTitle = rootView.findViewById(id);
      if (viewThemeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when all eight
      // children were found.
      return new ActivityThemeBrowseBinding((FrameLayout) rootView, llActionBar, mAudience,
          mInputBar, mThemBg, tvClose, tvUpload, viewThemeSeatList, viewThemeTitle);
    }
    // getResourceName turns the numeric ID into a package:type/entry name. For example, if
    // ll_actionBar and mAudience are found but mInputBar is not, id still holds mInputBar's ID and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
