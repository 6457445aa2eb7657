/*
 * Inflates the activity_chat layout and binds typed references to its chat layout, app bar, SVGA
 * image view, title text and toolbar beneath a CoordinatorLayout root. The inflate overloads
 * inflate detached, optionally add the view to a parent, then hand the root to bind. bind checks
 * each id in a fixed order and either returns a fully populated holder or throws naming the first
 * id it could not find. The root is exposed twice, through getRoot and through idRootView.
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
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import me.redcircle.yahlla.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final 
      ChatLayout chatLayout;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final CoordinatorLayout idRootView;

  @NonNull
  public final SVGAImageView idSvgView;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final Toolbar idToolBar;

  /**
   * Private; bind is the only caller and passes the same object for rootView and idRootView.
   */
  private ActivityChatBinding(@NonNull CoordinatorLayout rootView, @NonNull  ChatLayout 
      chatLayout, @NonNull AppBarLayout idAppbarLayout, @NonNull CoordinatorLayout idRootView,
      @NonNull SVGAImageView idSvgView, @NonNull TextView idTitleView,
      @NonNull Toolbar idToolBar) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.idAppbarLayout = idAppbarLayout;
    this.idRootView = idRootView;
    this.idSvgView = idSvgView;
    this.idTitleView = idTitleView;
    this.idToolBar = idToolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent;
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if chat_layout and id_svg_view are both absent the
      // exception names chat_layout.
      id = R.id.chat_layout;
      ChatLayout chatLayout = rootView.findViewById(id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
        break missingId;
      }

      // idRootView is not looked up by id; it is the root itself, so idRootView and getRoot()
      // return the same object and this step can never take the missing-view exit.
      CoordinatorLayout idRootView = (CoordinatorLayout) rootView;

      id = R.id.id_svg_view;
      SVGAImageView idSvgView = rootView.findViewById(id);
      if (idSvgView == null) {
        break missingId;
      }

      id = R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException at this cast.
      return new ActivityChatBinding((CoordinatorLayout) rootView, chatLayout, idAppbarLayout,
          idRootView, idSvgView, idTitleView, idToolBar);
    }
    // getResourceName yields the package:id/entry form, so the message ends with the resource name
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
