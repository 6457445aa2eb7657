/*
 * Binds the dialog_audience layout, a ConstraintLayout root with an image, a title text view, a
 * SwipeRefreshLayout and a RecyclerView. inflate creates the tree and calls bind, which finds the
 * four children by ID in a fixed order. Any missing child stops the binding with a
 * NullPointerException naming it. Otherwise the root and children are stored in final fields for
 * callers to use.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class DialogAudienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final SwipeRefreshLayout idSwipeRefresh;

  @NonNull
  public final TextView idTitleText;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogAudienceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView idImageView,
      @NonNull SwipeRefreshLayout idSwipeRefresh, @NonNull TextView idTitleText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idSwipeRefresh = idSwipeRefresh;
    this.idTitleText = idTitleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the root is attached only by the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudienceBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // The order of the four lookups decides which view is reported when several are missing. If
    // both id_swipe_refresh and recycler_view are absent, the break happens at id_swipe_refresh,
    // so only that name appears in the message.
    missingId: {
      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(com.calverex.game.R.id.id_image_view);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_swipe_refresh;
      SwipeRefreshLayout idSwipeRefresh = rootView.findViewById(com.calverex.pan.R.id.id_swipe_refresh);
      if (idSwipeRefresh == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_text;
      TextView idTitleText = rootView.findViewById(com.calverex.pan.R.id.id_title_text);
      if (idTitleText == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(com.calverex.game.R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // All four children are non-null at this point; a root that is not a ConstraintLayout throws
      // ClassCastException in the cast.
      return new DialogAudienceBinding((ConstraintLayout) rootView, idImageView, idSwipeRefresh,
          idTitleText, recyclerView);
    }
    // The ID of the failed lookup becomes a resource name, of the form package:type/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
