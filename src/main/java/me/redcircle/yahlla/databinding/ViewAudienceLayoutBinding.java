/*
 * Wraps a layout whose root is a LinearLayout holding a nested LinearLayout, a RecyclerView and
 * two text views, and exposes each as a final field. inflate optionally attaches the new root to a
 * parent before handing it to bind. bind checks the four ids in order, and the first one it cannot
 * find stops binding with an exception that carries that id's resource name.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ViewAudienceLayoutBinding implements ViewBinding {
  /**
   * Set only by bind's cast, so it is always the same object the four children were found under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer1;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvOnlinNumber;

  @NonNull
  public final TextView tvTotal;

  private ViewAudienceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer1, @NonNull RecyclerView rvList,
      @NonNull TextView tvOnlinNumber, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.llContainer1 = llContainer1;
    this.rvList = rvList;
    this.tvOnlinNumber = tvOnlinNumber;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudienceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived LayoutParams. The container that later adds
    // it decides its layout.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can create matching LayoutParams. Attaching
   * happens separately, and only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ViewAudienceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_audience_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudienceLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup writes id before searching, so a break leaves id pointing at exactly the view
    // that was not found.
    missingId: {
      id = R.id.ll_container_1;
      LinearLayout llContainer1 = rootView.findViewById(R.id.ll_container_1);
      if (llContainer1 == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(com.calverex.yahlla.R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_onlin_number;
      TextView tvOnlinNumber = rootView.findViewById(R.id.tv_onlin_number);
      if (tvOnlinNumber == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(R.id.tv_total);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only after all four children were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewAudienceLayoutBinding((LinearLayout) rootView, llContainer1, rvList,
          tvOnlinNumber, tvTotal);
    }
    // Example: a root without the total text view leaves id at tv_total, and the exception message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
