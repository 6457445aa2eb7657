/*
 * Inflates the gift layout and binds its views to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload loads the layout and then hands the root to
 * bind, which looks up each required child by ID and throws if any is absent. bind can also be
 * called directly on an already inflated view. The root must be a FrameLayout, because it is cast
 * to that type both as the stored root and as rlContent.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.booking.rtlviewpager.RtlViewPager;

import me.redcircle.yahlla.R;

public final class FragmentGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout idLinerLayout;

  @NonNull
  public final RtlViewPager idViewPager;

  @NonNull
  public final FrameLayout rlContent;

  private FragmentGiftBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout idLinerLayout,
      @NonNull RtlViewPager idViewPager, @NonNull FrameLayout rlContent) {
    this.rootView = rootView;
    this.idLinerLayout = idLinerLayout;
    this.idViewPager = idViewPager;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout parameters and never attaches; attaching
    // is done by hand next, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = com.calverex.pan.R.id.id_liner_layout;
      LinearLayout idLinerLayout = rootView.findViewById(com.calverex.pan.R.id.id_liner_layout);
      if (idLinerLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_view_pager;
      RtlViewPager idViewPager = rootView.findViewById(com.calverex.pan.R.id.id_view_pager);
      if (idViewPager == null) {
        break missingId;
      }

      // rlContent is the root itself, not a child, so this field and getRoot return the same
      // object.
      FrameLayout rlContent = (FrameLayout) rootView;

      return new FragmentGiftBinding((FrameLayout) rootView, idLinerLayout, idViewPager, rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
