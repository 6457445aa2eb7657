/*
 * Wraps the input-bar layout, whose root is a MotionLayout, and holds typed references to nine
 * child views plus the root. inflate builds the view tree, may attach it to a parent, and passes
 * it to bind. bind can also be called directly on a tree inflated elsewhere. bind looks up each
 * required child by id and fails on the first one that is absent. Once built, the references are
 * final and stay tied to that one tree.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

/**
 * A view binding class for the layout file view_input_layout.xml.
 */
public final class ViewInputLayoutBinding implements ViewBinding {
  /** The root view of the view_input_layout.xml layout file. */
  @NonNull
  private final MotionLayout rootView;

  /** A view with id cb_mic. */
  @NonNull
  public final CheckBox cbMic;

  /** A view with id cb_mute. */
  @NonNull
  public final CheckBox cbMute;

  /** A view with id ib_emjin_face. */
  @NonNull
  public final ImageView ibEmjinFace;

  /** A view with id ib_game. */
  @NonNull
  public final ImageButton ibGame;

  /** A view with id ib_im. */
  @NonNull
  public final ImageButton ibIm;

  /** A view with id id_tool_9. */
  @NonNull
  public final View idTool9;

  /**
   * A view with id layout_input_view_root.
   * <p>This is the root view of the layout file itself.
   */
  @NonNull
  public final MotionLayout layoutInputViewRoot;

  /** A view with id svg_gift_icon. */
  @NonNull
  public final SVGAImageView svgGiftIcon;

  /** A view with id tv_input_show_message. */
  @NonNull
  public final TextView tvInputShowMessage;

  /** A view with id v_unread. */
  @NonNull
  public final View vUnread;

  /**
   * Private, so instances only come from bind, which has already found every argument.
   */
  private ViewInputLayoutBinding(@NonNull MotionLayout rootView, @NonNull CheckBox cbMic,
      @NonNull CheckBox cbMute, @NonNull ImageView ibEmjinFace, @NonNull ImageButton ibGame,
      @NonNull ImageButton ibIm, @NonNull View idTool9, @NonNull MotionLayout layoutInputViewRoot,
      @NonNull SVGAImageView svgGiftIcon, @NonNull TextView tvInputShowMessage,
      @NonNull View vUnread) {
    this.rootView = rootView;
    this.cbMic = cbMic;
    this.cbMute = cbMute;
    this.ibEmjinFace = ibEmjinFace;
    this.ibGame = ibGame;
    this.ibIm = ibIm;
    this.idTool9 = idTool9;
    this.layoutInputViewRoot = layoutInputViewRoot;
    this.svgGiftIcon = svgGiftIcon;
    this.tvInputShowMessage = tvInputShowMessage;
    this.vUnread = vUnread;
  }

  /**
   * Returns the MotionLayout that bind received, which is the same object as layoutInputViewRoot.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static ViewInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than the parent, while a given
    // parent still supplies layout params. The root is then attached by hand, so a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id last searched for, so after a break it names the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this block, and reaching the return means all children were
    // found under rootView. For example, if cb_mute is absent, id stays R.id.cb_mute and none of
    // the later lookups run.
    missingId: {
      id = R.id.cb_mic;
      CheckBox cbMic = rootView.findViewById(id);
      if (cbMic == null) {
        break missingId;
      }

      id = R.id.cb_mute;
      CheckBox cbMute = rootView.findViewById(id);
      if (cbMute == null) {
        break missingId;
      }

      id = R.id.ib_emjin_face;
      ImageView ibEmjinFace = rootView.findViewById(id);
      if (ibEmjinFace == null) {
        break missingId;
      }

      id = R.id.ib_game;
      ImageButton ibGame = rootView.findViewById(id);
      if (ibGame == null) {
        break missingId;
      }

      id = R.id.ib_im;
      ImageButton ibIm = rootView.findViewById(id);
      if (ibIm == null) {
        break missingId;
      }

      id = R.id.id_tool_9;
      View idTool9 = rootView.findViewById(id);
      if (idTool9 == null) {
        break missingId;
      }

      // The root itself serves as layout_input_view_root and needs no lookup. A root that is not a
      // MotionLayout throws ClassCastException here, after the first six lookups have succeeded.
      MotionLayout layoutInputViewRoot = (MotionLayout) rootView;

      id = R.id.svg_gift_icon;
      SVGAImageView svgGiftIcon = rootView.findViewById(id);
      if (svgGiftIcon == null) {
        break missingId;
      }

      id = R.id.tv_input_show_message;
      TextView tvInputShowMessage = rootView.findViewById(id);
      if (tvInputShowMessage == null) {
        break missingId;
      }

      id = R.id.v_unread;
      View vUnread = rootView.findViewById(id);
      if (vUnread == null) {
        break missingId;
      }

      return new ViewInputLayoutBinding((MotionLayout) rootView, cbMic, cbMute, ibEmjinFace, ibGame,
          ibIm, idTool9, layoutInputViewRoot, svgGiftIcon, tvInputShowMessage, vUnread);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
