/*
 * Inflates the activity_contact layout and holds typed references to its CoordinatorLayout root
 * and six children: an app bar, an image button, a MagicIndicator, a title text, a toolbar and an
 * RtlViewPager. Inflation goes through the three-argument inflate, which optionally attaches the
 * view and then calls bind. bind resolves each child by id in a fixed order. It either returns the
 * complete holder or throws a NullPointerException whose message names the first id not found.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  /**
   * Resolved from id_image_view but typed as ImageButton, so the layout must place an ImageButton,
   * or a subclass, under that id.
   */
  @NonNull
  public final ImageButton idImageView;

  /**
   * Resolved from id_tab_layout but typed as MagicIndicator; the layout must declare that type
   * there.
   */
  @NonNull
  public final MagicIndicator idTabLayout;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final RtlViewPager idViewPager;

  private ActivityContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull ImageButton idImageView,
      @NonNull MagicIndicator idTabLayout, @NonNull TextView idTitleView,
      @NonNull Toolbar idToolBar, @NonNull RtlViewPager idViewPager) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idImageView = idImageView;
    this.idTabLayout = idTabLayout;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
    this.idViewPager = idViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than the parent; attaching is done below
    // only when requested, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checks follow the order the fields are declared in; if id_title_view and id_view_pager are
      // both absent, only id_title_view is reported.
      id = R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = R.id.id_image_view;
      ImageButton idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = R.id.id_tab_layout;
      // findViewById casts to the variable's type, so a view of another class under id_tab_layout
      // throws ClassCastException here instead of breaking to the missing-view exit.
      MagicIndicator idTabLayout = rootView.findViewById(id);
      if (idTabLayout == null) {
        break missingId;
      }

      id = R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      id = R.id.id_view_pager;
      RtlViewPager idViewPager = rootView.findViewById(id);
      if (idViewPager == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException at this cast.
      return new ActivityContactBinding((CoordinatorLayout) rootView, idAppbarLayout, idImageView,
          idTabLayout, idTitleView, idToolBar, idViewPager);
    }
    // getResourceName turns the stored integer into a package:id/entry name, giving a readable
    // message for the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
