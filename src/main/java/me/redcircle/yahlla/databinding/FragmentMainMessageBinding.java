/*
 * Wraps the fragment_main_message tree: a CoordinatorLayout root holding an app bar, a title
 * TextView, a Toolbar and a ConversationLayout from the imported Tencent UI kit. Both inflate
 * overloads hand the new tree to bind, which checks the four views in that order. It then either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import me.redcircle.yahlla.R;

public final class FragmentMainMessageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * id_appbar_layout and id_tool_bar are the same id names the home popular binding uses; lookups
   * start at this root, so each binding finds only views in its own tree.
   */
  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  /**
   * bind only fetches this view and does no setup on it.
   */
  @NonNull
  public final ConversationLayout viewConversationLayout;

  private FragmentMainMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbarLayout, @NonNull TextView idTitleView,
      @NonNull Toolbar idToolBar, @NonNull ConversationLayout viewConversationLayout) {
    this.rootView = rootView;
    this.idAppbarLayout = idAppbarLayout;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
    this.viewConversationLayout = viewConversationLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; a true flag then adds the root and needs that
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_main_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(R.id.id_appbar_layout);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(R.id.id_title_view);
      if (idTitleView == null) {
        break missingId;
      }

      id = R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(R.id.id_tool_bar);
      if (idToolBar == null) {
        break missingId;
      }

      // Checked last; a failure here means the three lookups before it passed, and id holds
      // view_conversation_layout for the message.
      id = R.id.view_conversation_layout;
      ConversationLayout viewConversationLayout = rootView.findViewById(R.id.view_conversation_layout);
      if (viewConversationLayout == null) {
        break missingId;
      }

      // The CoordinatorLayout cast follows the lookups, so a root of another class fails with
      // ClassCastException only after they all succeed.
      return new FragmentMainMessageBinding((CoordinatorLayout) rootView, idAppbarLayout,
          idTitleView, idToolBar, viewConversationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
