/*
 * Binds the adapter_grid_item layout: a ConstraintLayout root with a text view and a second child
 * held as a plain View. bind finds both by id in order and throws, naming the id, if either is
 * absent. Both inflate overloads route through bind.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final View idTool1;

  private AdapterGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idTextView, @NonNull View idTool1) {
    this.rootView = rootView;
    this.idTextView = idTextView;
    this.idTool1 = idTool1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the inflated root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGridItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If the text view is found but idTool1 is not, id already holds id_tool_1 when the break
    // lands after the block, so that is the name reported.
    missingId: {
      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = (TextView) rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      // No cast here, so any view type placed under this id satisfies bind.
      View idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      return new AdapterGridItemBinding((ConstraintLayout) rootView, idTextView, idTool1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
