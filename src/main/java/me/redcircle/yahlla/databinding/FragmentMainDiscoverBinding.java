/*
 * Wraps the fragment_main_discover tree: a ConstraintLayout root holding an image view, a
 * TabLayout and an RtlViewPager. Both inflate overloads feed the new tree to bind, which looks the
 * three views up in that order. It then either builds the binding or throws a NullPointerException
 * naming the first missing id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;

import me.redcircle.yahlla.R;

public final class FragmentMainDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView idImageView;

  @NonNull
  public final TabLayout idTabLayout;

  /**
   * RtlViewPager comes from the imported library and is held exactly as found; bind does not
   * connect it to idTabLayout.
   */
  @NonNull
  public final RtlViewPager idViewPager;

  private FragmentMainDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView idImageView, @NonNull TabLayout idTabLayout,
      @NonNull RtlViewPager idViewPager) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idTabLayout = idTabLayout;
    this.idViewPager = idViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards keeps attachment under the flag; a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDiscoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id_image_view;
      AppCompatImageView idImageView = rootView.findViewById(R.id.id_image_view);
      if (idImageView == null) {
        break missingId;
      }

      // If this lookup fails, id already holds id_tab_layout, so the message names the tab layout
      // and the pager is never looked up.
      id = R.id.id_tab_layout;
      TabLayout idTabLayout = rootView.findViewById(R.id.id_tab_layout);
      if (idTabLayout == null) {
        break missingId;
      }

      id = R.id.id_view_pager;
      RtlViewPager idViewPager = rootView.findViewById(R.id.id_view_pager);
      if (idViewPager == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another class surfaces as
      // ClassCastException only after all three lookups succeed.
      return new FragmentMainDiscoverBinding((ConstraintLayout) rootView, idImageView, idTabLayout,
          idViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
