/*
 * Wraps the eleven views of the activity_music_manage layout and its LinearLayout root. They are
 * an app bar, a toolbar, two CheckBoxes, an ImageButton, an ImageView, a SeekBar and four
 * TextViews. The inflate overloads create the view tree and hand its root to bind, and bind can
 * also take a tree inflated elsewhere. bind looks up every view by id in field order and builds
 * the binding only if none is null. Otherwise it throws a NullPointerException that names the
 * first id it could not find.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

public final class ActivityMusicManageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so the layout must start with
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appMusicBar;

  @NonNull
  public final CheckBox cbOption;

  @NonNull
  public final CheckBox ibPaly;

  @NonNull
  public final ImageButton ibVoice;

  @NonNull
  public final ImageView mRightView;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final SeekBar sbMusicPross;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private, and reached only from bind with eleven views that each passed a null check.
   */
  private ActivityMusicManageBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appMusicBar, @NonNull CheckBox cbOption, @NonNull CheckBox ibPaly,
      @NonNull ImageButton ibVoice, @NonNull ImageView mRightView, @NonNull TextView mTitle,
      @NonNull SeekBar sbMusicPross, @NonNull Toolbar toolbar, @NonNull TextView tvCurTime,
      @NonNull TextView tvName, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.appMusicBar = appMusicBar;
    this.cbOption = cbOption;
    this.ibPaly = ibPaly;
    this.ibVoice = ibVoice;
    this.mRightView = mRightView;
    this.mTitle = mTitle;
    this.sbMusicPross = sbMusicPross;
    this.toolbar = toolbar;
    this.tvCurTime = tvCurTime;
    this.tvName = tvName;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no parent-based layout params are built and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the new root; attaching, if asked for,
    // happens below.
    View root = inflater.inflate(R.layout.activity_music_manage, parent, false);
    // parent is dereferenced only when this flag is true, so parent may be null otherwise but must
    // be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicManageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Eleven lookups, each ending the block on null. If only tv_total_time is missing, ten views
    // are found and discarded, and id names tv_total_time in the message.
    missingId: {
      id = com.calverex.yahlla.R.id.app_music_bar;
      AppBarLayout appMusicBar = rootView.findViewById(id);
      if (appMusicBar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.cb_option;
      CheckBox cbOption = rootView.findViewById(id);
      if (cbOption == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ib_paly;
      // The generic findViewById casts on assignment, so the view under ib_paly must be a
      // CheckBox; any other type throws ClassCastException rather than reaching the missing-view
      // report.
      CheckBox ibPaly = rootView.findViewById(id);
      if (ibPaly == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ib_voice;
      ImageButton ibVoice = rootView.findViewById(id);
      if (ibVoice == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mRightView;
      ImageView mRightView = rootView.findViewById(id);
      if (mRightView == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mTitle;
      TextView mTitle = rootView.findViewById(id);
      if (mTitle == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.sb_music_pross;
      SeekBar sbMusicPross = rootView.findViewById(id);
      if (sbMusicPross == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_cur_time;
      TextView tvCurTime = rootView.findViewById(id);
      if (tvCurTime == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_total_time;
      TextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is another view type.
      return new ActivityMusicManageBinding((LinearLayout) rootView, appMusicBar, cbOption, ibPaly,
          ibVoice, mRightView, mTitle, sbMusicPross, toolbar, tvCurTime, tvName, tvTotalTime);
    }
    // getResourceName expands the failed id into its full resource name for the message, and
    // throws Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
