/*
 * Binds the activity_join_team layout, whose LinearLayout root holds an EditText and two
 * TextViews, and exposes them as final fields. inflate builds the tree and delegates to bind. bind
 * looks the three children up in order and throws with the first absent id's name.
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

import me.redcircle.yahlla.R;

public final class ActivityJoinTeamBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to LinearLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTisp;

  private ActivityJoinTeamBinding(@NonNull LinearLayout rootView, @NonNull EditText etNumber,
      @NonNull TextView tvDone, @NonNull TextView tvTisp) {
    this.rootView = rootView;
    this.etNumber = etNumber;
    this.tvDone = tvDone;
    this.tvTisp = tvTisp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the addView below performs any attachment. The
    // root returned is therefore always this layout's own root.
    View root = inflater.inflate(R.layout.activity_join_team, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinTeamBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving this block by break means one of the three lookups returned null.
    missingId: {
      id = com.calverex.yahlla.R.id.et_number;
      EditText etNumber = rootView.findViewById(com.calverex.yahlla.R.id.et_number);
      if (etNumber == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_done;
      TextView tvDone = rootView.findViewById(com.calverex.yahlla.R.id.tv_done);
      if (tvDone == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_tisp;
      TextView tvTisp = rootView.findViewById(com.calverex.yahlla.R.id.tv_tisp);
      if (tvTisp == null) {
        break missingId;
      }

      // Reached only when all three children were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityJoinTeamBinding((LinearLayout) rootView, etNumber, tvDone, tvTisp);
    }
    // Reports the first absent view only. If tv_done is absent, for instance, tv_tisp is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
