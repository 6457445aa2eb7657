/*
 * Wraps the activity_search layout in an immutable holder of typed references to its root
 * CoordinatorLayout and seven child views. Both inflate overloads pass the inflated root to bind,
 * and the private constructor means every instance is built there. bind looks the children up by
 * id in a fixed order and builds the holder only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to CoordinatorLayout, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final LinearLayout idLinerLayout;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final RtlViewPager mViewPager1;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvCancel;

  private ActivitySearchBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText etSearch,
      @NonNull AppBarLayout idAppbarLayout, @NonNull LinearLayout idLinerLayout,
      @NonNull Toolbar idToolBar, @NonNull RtlViewPager mViewPager1,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.idAppbarLayout = idAppbarLayout;
    this.idLinerLayout = idLinerLayout;
    this.idToolBar = idToolBar;
    this.mViewPager1 = mViewPager1;
    this.magicIndicator = magicIndicator;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. Attachment is always
    // false here, so the inflater returns the layout root, not the parent, and bind receives the
    // right view.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent then throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Each step stores its id before searching. If the toolbar is absent, id holds id_tool_bar at
    // the break, and the pager, indicator and cancel lookups never run.
    missingId: {
      id = com.calverex.yahlla.R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_liner_layout;
      LinearLayout idLinerLayout = rootView.findViewById(id);
      if (idLinerLayout == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.mViewPager1;
      RtlViewPager mViewPager1 = rootView.findViewById(id);
      if (mViewPager1 == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new ActivitySearchBinding((CoordinatorLayout) rootView, etSearch, idAppbarLayout,
          idLinerLayout, idToolBar, mViewPager1, magicIndicator, tvCancel);
    }
    // Converts the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
