/*
 * Exposes a ListView and a nested LinearLayout from a layout whose root is a LinearLayout. inflate
 * builds the layout, adds it to a parent only when asked, and binds the new root. bind looks up
 * the list first and then the nested layout, and throws an exception naming the first id it cannot
 * find.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ViewConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ListView, so its content comes from an adapter that callers set on it.
   */
  @NonNull
  public final ListView msgListView;

  @NonNull
  public final LinearLayout viewClose;

  private ViewConversationBinding(@NonNull LinearLayout rootView, @NonNull ListView msgListView,
      @NonNull LinearLayout viewClose) {
    this.rootView = rootView;
    this.msgListView = msgListView;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to create LayoutParams during inflation. The root joins it only if
   * attachToParent is true, and a null parent with that flag fails at addView.
   */
  @NonNull
  public static ViewConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConversationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order. A null breaks out with id still set to the absent view's id, and
    // success returns from inside the block.
    missingId: {
      id = R.id.msg_list_view;
      ListView msgListView = rootView.findViewById(R.id.msg_list_view);
      if (msgListView == null) {
        break missingId;
      }

      id = R.id.view_close;
      LinearLayout viewClose = rootView.findViewById(R.id.view_close);
      if (viewClose == null) {
        break missingId;
      }

      // Casting to LinearLayout fixes the root type that getRoot returns. Any other root type
      // throws ClassCastException here.
      return new ViewConversationBinding((LinearLayout) rootView, msgListView, viewClose);
    }
    // Example: if msg_list_view is missing, view_close is never searched for, and the message
    // names msg_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
