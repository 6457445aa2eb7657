/*
 * Wraps the wealth fragment layout, whose MyScrollView root holds a card, an avatar, two action
 * bar rows, a LevelPersonView, a list and three text views. inflate turns the layout into views
 * and calls bind. bind finds the nine children by id in field order, reuses the root itself as
 * mScrollView, and only on full success builds an instance with ten public references plus the
 * private root. The root is therefore reachable twice, through getRoot and through mScrollView,
 * which point to the same object.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.weight.LevelPersonView;
import me.redcircle.yahlla.app.weight.MyScrollView;

public final class FragmentWealthBinding implements ViewBinding {
  @NonNull
  private final MyScrollView rootView;

  @NonNull
  public final CardView item;

  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final LinearLayout llActionBar;

  @NonNull
  public final LinearLayout llActionBarH;

  @NonNull
  public final LevelPersonView mLevelPersonView;

  /**
   * Holds the same view as rootView, not a separate child.
   */
  @NonNull
  public final MyScrollView mScrollView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvCurrLevel;

  @NonNull
  public final TextView tvFrames;

  /**
   * Takes the root twice, as rootView and as mScrollView, so both fields refer to one view.
   */
  private FragmentWealthBinding(@NonNull MyScrollView rootView, @NonNull CardView item,
      @NonNull ImageView ivAvater, @NonNull LinearLayout llActionBar,
      @NonNull LinearLayout llActionBarH, @NonNull LevelPersonView mLevelPersonView,
      @NonNull MyScrollView mScrollView, @NonNull RecyclerView rvList, @NonNull TextView tvCar,
      @NonNull TextView tvCurrLevel, @NonNull TextView tvFrames) {
    this.rootView = rootView;
    this.item = item;
    this.ivAvater = ivAvater;
    this.llActionBar = llActionBar;
    this.llActionBarH = llActionBarH;
    this.mLevelPersonView = mLevelPersonView;
    this.mScrollView = mScrollView;
    this.rvList = rvList;
    this.tvCar = tvCar;
    this.tvCurrLevel = tvCurrLevel;
    this.tvFrames = tvFrames;
  }

  @Override
  @NonNull
  public MyScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate is told not to attach so that it returns the layout root, which bind must receive,
    // rather than the parent. Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wealth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWealthBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The nine lookups run in order; if tv_car and tv_frames are both absent, the message names
    // tv_car because the first null breaks out.
    missingId: {
      id = R.id.item;
      CardView item = rootView.findViewById(R.id.item);
      if (item == null) {
        break missingId;
      }

      id = R.id.iv_avater;
      ImageView ivAvater = rootView.findViewById(R.id.iv_avater);
      if (ivAvater == null) {
        break missingId;
      }

      id = R.id.ll_actionBar;
      LinearLayout llActionBar = rootView.findViewById(R.id.ll_actionBar);
      if (llActionBar == null) {
        break missingId;
      }

      id = R.id.ll_actionBar_h;
      LinearLayout llActionBarH = rootView.findViewById(R.id.ll_actionBar_h);
      if (llActionBarH == null) {
        break missingId;
      }

      id = R.id.mLevelPersonView;
      LevelPersonView mLevelPersonView = rootView.findViewById(R.id.mLevelPersonView);
      if (mLevelPersonView == null) {
        break missingId;
      }

      // The root view fills this role itself, so there is no lookup or null check here and id
      // keeps its previous value. The cast throws ClassCastException if the root is not a
      // MyScrollView.
      MyScrollView mScrollView = (MyScrollView) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = rootView.findViewById(R.id.tv_car);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_curr_level;
      TextView tvCurrLevel = rootView.findViewById(R.id.tv_curr_level);
      if (tvCurrLevel == null) {
        break missingId;
      }

      id = R.id.tv_frames;
      TextView tvFrames = rootView.findViewById(R.id.tv_frames);
      if (tvFrames == null) {
        break missingId;
      }

      // The same cast applies again for the root field, so rootView and mScrollView end up as one
      // object.
      return new FragmentWealthBinding((MyScrollView) rootView, item, ivAvater, llActionBar,
          llActionBarH, mLevelPersonView, mScrollView, rvList, tvCar, tvCurrLevel, tvFrames);
    }
    // id always names a lookup that failed, never the scroll view, since that step cannot break
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
