/*
 * Binds the views of the activity_family_level layout to typed final fields. It follows the same
 * path as the family binding: inflate produces the root, bind resolves each required view by id
 * and passes them to the private constructor, and getRoot returns the root. Unlike the family
 * binding, no field holds the root itself. idTool1 is kept as a plain View. A missing view makes
 * bind throw with that view's resource name.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import me.redcircle.yahlla.R;

/**
 * All fields are final and set only by the constructor, which only bind calls.
 */
public final class ActivityFamilyLevelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final TextView idSubmit;

  @NonNull
  public final TabLayout idTabLayout;

  /**
   * Typed only as View, so a view of any class carrying this id is accepted, whereas idTool2 must
   * be a TextView.
   */
  @NonNull
  public final View idTool1;

  @NonNull
  public final TextView idTool2;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final RtlViewPager idViewPager;

  @NonNull
  public final ImageView ivFamilyLevelMadelEnd;

  @NonNull
  public final ImageView ivFamilyLevelMadelStart;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFamilyLevelExp;

  /**
   * Private; it stores the references that bind has already checked for null.
   */
  private ActivityFamilyLevelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull TextView idSubmit,
      @NonNull TabLayout idTabLayout, @NonNull View idTool1, @NonNull TextView idTool2,
      @NonNull Toolbar idToolBar, @NonNull RtlViewPager idViewPager,
      @NonNull ImageView ivFamilyLevelMadelEnd, @NonNull ImageView ivFamilyLevelMadelStart,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvFamilyLevelExp) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idSubmit = idSubmit;
    this.idTabLayout = idTabLayout;
    this.idTool1 = idTool1;
    this.idTool2 = idTool2;
    this.idToolBar = idToolBar;
    this.idViewPager = idViewPager;
    this.ivFamilyLevelMadelEnd = ivFamilyLevelMadelEnd;
    this.ivFamilyLevelMadelStart = ivFamilyLevelMadelStart;
    this.recyclerView = recyclerView;
    this.tvFamilyLevelExp = tvFamilyLevelExp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root; adding it
    // to parent is done separately below.
    View root = inflater.inflate(R.layout.activity_family_level, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyLevelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Same labeled-block pattern as the family binding: a null lookup breaks out with id naming
    // the view that failed, and views are checked in field order. The root is cast only in the
    // constructor call. A root that is not a CoordinatorLayout therefore surfaces as
    // ClassCastException only after all eleven lookups succeed.
    missingId: {
      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(com.calverex.game.R.id.id_appbar_layout);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_submit;
      TextView idSubmit = rootView.findViewById(com.calverex.pan.R.id.id_submit);
      if (idSubmit == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tab_layout;
      TabLayout idTabLayout = rootView.findViewById(com.calverex.pan.R.id.id_tab_layout);
      if (idTabLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      // Any view with this id satisfies the lookup, because the result is kept as a plain View
      // with no narrower cast.
      View idTool1 = rootView.findViewById(com.calverex.pan.R.id.id_tool_1);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_2;
      TextView idTool2 = rootView.findViewById(com.calverex.pan.R.id.id_tool_2);
      if (idTool2 == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(com.calverex.game.R.id.id_tool_bar);
      if (idToolBar == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_view_pager;
      RtlViewPager idViewPager = rootView.findViewById(com.calverex.pan.R.id.id_view_pager);
      if (idViewPager == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_family_level_madel_end;
      ImageView ivFamilyLevelMadelEnd = rootView.findViewById(com.calverex.yahlla.R.id.iv_family_level_madel_end);
      if (ivFamilyLevelMadelEnd == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_family_level_madel_start;
      ImageView ivFamilyLevelMadelStart = rootView.findViewById(com.calverex.yahlla.R.id.iv_family_level_madel_start);
      if (ivFamilyLevelMadelStart == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(com.calverex.game.R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_family_level_exp;
      TextView tvFamilyLevelExp = rootView.findViewById(com.calverex.yahlla.R.id.tv_family_level_exp);
      if (tvFamilyLevelExp == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the root cast here is the only check
      // of the root's type.
      return new ActivityFamilyLevelBinding((CoordinatorLayout) rootView, idAppbarLayout, idSubmit,
          idTabLayout, idTool1, idTool2, idToolBar, idViewPager, ivFamilyLevelMadelEnd,
          ivFamilyLevelMadelStart, recyclerView, tvFamilyLevelExp);
    }
    // Converts the failing numeric id into its full resource name for the message; getResourceName
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a null
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
