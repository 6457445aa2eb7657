/*
 * Binds the activity_report layout to typed references for four child views under a
 * CoordinatorLayout root. inflate builds the tree and passes its root to bind, which looks the
 * views up by ID in order and builds the binding only if all four exist; otherwise it throws a
 * NullPointerException naming the first missing resource.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText edReportDescription;

  @NonNull
  public final RadioGroup idRadioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvReportSubmit;

  private ActivityReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText edReportDescription, @NonNull RadioGroup idRadioGroup,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvReportSubmit) {
    this.rootView = rootView;
    this.edReportDescription = edReportDescription;
    this.idRadioGroup = idRadioGroup;
    this.recyclerView = recyclerView;
    this.tvReportSubmit = tvReportSubmit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // needs, rather than parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it on the failed one; if recycler_view were
    // missing, the first two views would already be found and tv_report_submit never checked.
    missingId: {
      id = com.calverex.yahlla.R.id.ed_report_description;
      EditText edReportDescription = rootView.findViewById(id);
      if (edReportDescription == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_radio_group;
      RadioGroup idRadioGroup = rootView.findViewById(id);
      if (idRadioGroup == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_report_submit;
      TextView tvReportSubmit = rootView.findViewById(id);
      if (tvReportSubmit == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws ClassCastException for
      // any other root type.
      return new ActivityReportBinding((CoordinatorLayout) rootView, edReportDescription,
          idRadioGroup, recyclerView, tvReportSubmit);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
