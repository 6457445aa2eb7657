/*
 * Inflates the second home layout, whose root is a ConstraintLayout, and binds four children: a
 * MagicIndicator, an RtlViewPager, an ImageView and a plain View. inflate loads the layout without
 * attaching, adds it to the parent only on request, and passes the root to bind. bind resolves the
 * children one by one and throws a NullPointerException naming the first ID it cannot find.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.booking.rtlviewpager.RtlViewPager;

import me.redcircle.yahlla.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHome2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is named like a tab layout but holds a MagicIndicator, so code reaching it must use
   * that library's API rather than TabLayout's.
   */
  @NonNull
  public final MagicIndicator idTabLayout;

  @NonNull
  public final RtlViewPager idViewPager;

  @NonNull
  public final ImageView ivMainSearch;

  @NonNull
  public final View viewMainHead;

  private FragmentHome2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator idTabLayout, @NonNull RtlViewPager idViewPager,
      @NonNull ImageView ivMainSearch, @NonNull View viewMainHead) {
    this.rootView = rootView;
    this.idTabLayout = idTabLayout;
    this.idViewPager = idViewPager;
    this.ivMainSearch = ivMainSearch;
    this.viewMainHead = viewMainHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and the caller must add it to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block past the return, landing on the error path
    // with id still set to the view that failed.
    missingId: {
      id = com.calverex.pan.R.id.id_tab_layout;
      MagicIndicator idTabLayout = rootView.findViewById(com.calverex.pan.R.id.id_tab_layout);
      if (idTabLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_view_pager;
      RtlViewPager idViewPager = rootView.findViewById(com.calverex.pan.R.id.id_view_pager);
      if (idViewPager == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_main_search;
      ImageView ivMainSearch = rootView.findViewById(com.calverex.yahlla.R.id.iv_main_search);
      if (ivMainSearch == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.view_main_head;
      View viewMainHead = rootView.findViewById(com.calverex.yahlla.R.id.view_main_head);
      if (viewMainHead == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after every child was found.
      return new FragmentHome2Binding((ConstraintLayout) rootView, idTabLayout, idViewPager,
          ivMainSearch, viewMainHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
