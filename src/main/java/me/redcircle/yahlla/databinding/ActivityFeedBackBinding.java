/*
 * Binds R.layout.activity_feed_back, exposing a text input, a RecyclerView and two text views as
 * typed fields on a CoordinatorLayout root. inflate builds the hierarchy and delegates to bind,
 * which resolves all four views by id and either constructs the binding or throws, naming the
 * first view it could not find.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText edFeedbackDescription;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFeedbackDescCount;

  @NonNull
  public final TextView tvFeedbackSubmit;

  private ActivityFeedBackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText edFeedbackDescription, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFeedbackDescCount, @NonNull TextView tvFeedbackSubmit) {
    this.rootView = rootView;
    this.edFeedbackDescription = edFeedbackDescription;
    this.recyclerView = recyclerView;
    this.tvFeedbackDescCount = tvFeedbackDescCount;
    this.tvFeedbackSubmit = tvFeedbackSubmit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done below so that
    // inflate returns the new root and not the parent.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run edFeedbackDescription, recyclerView, tvFeedbackDescCount, tvFeedbackSubmit; the
    // error names whichever absent view comes first in that order.
    missingId: {
      id = R.id.ed_feedback_description;
      EditText edFeedbackDescription = rootView.findViewById(R.id.ed_feedback_description);
      if (edFeedbackDescription == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_feedback_desc_count;
      TextView tvFeedbackDescCount = rootView.findViewById(R.id.tv_feedback_desc_count);
      if (tvFeedbackDescCount == null) {
        break missingId;
      }

      id = R.id.tv_feedback_submit;
      TextView tvFeedbackSubmit = rootView.findViewById(R.id.tv_feedback_submit);
      if (tvFeedbackSubmit == null) {
        break missingId;
      }

      // Only reached when all four lookups returned non-null; the cast requires the root passed to
      // bind to be a CoordinatorLayout.
      return new ActivityFeedBackBinding((CoordinatorLayout) rootView, edFeedbackDescription,
          recyclerView, tvFeedbackDescCount, tvFeedbackSubmit);
    }
    // id still holds the value set just before the failing lookup, which is what makes the message
    // name the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
