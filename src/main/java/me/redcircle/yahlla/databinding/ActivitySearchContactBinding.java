/*
 * Binds the activity_search_contact layout to an immutable holder of its LinearLayout root and
 * four children: a search field, a right-to-left-aware pager, its indicator and a cancel text. The
 * inflate overloads feed bind, which is the only path to the private constructor. bind checks each
 * child in order and throws a NullPointerException naming the first missing id, so a holder never
 * carries a null reference.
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
import androidx.viewbinding.ViewBinding;

import com.booking.rtlviewpager.RtlViewPager;

import me.redcircle.yahlla.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySearchContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RtlViewPager mViewPager1;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvCancel;

  private ActivitySearchContactBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull RtlViewPager mViewPager1, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.mViewPager1 = mViewPager1;
    this.magicIndicator = magicIndicator;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller must add it to the
    // window or a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root itself, which is what bind
    // expects. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_search_contact, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchContactBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Order matters only for the report: if both the pager and the indicator are missing, the
    // message names mViewPager1, the earlier lookup.
    missingId: {
      id = com.calverex.yahlla.R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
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

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException.
      return new ActivitySearchContactBinding((LinearLayout) rootView, etSearch, mViewPager1,
          magicIndicator, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
