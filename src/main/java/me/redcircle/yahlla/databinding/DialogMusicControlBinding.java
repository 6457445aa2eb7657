/*
 * Wraps the views of the dialog_music_control layout in typed fields under a LinearLayout root. It
 * binds three image buttons, a check box, an image view, a seek bar and two text views. The
 * inflate overloads build the tree and pass its root to bind. bind finds the eight views in a
 * fixed order and either builds the binding or throws naming the first missing id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class DialogMusicControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageButton ibNext;

  /**
   * Typed as CheckBox, not ImageButton like its neighbours, so callers get its checked state and
   * change listener.
   */
  @NonNull
  public final CheckBox ibPaly;

  @NonNull
  public final ImageButton ibTop;

  @NonNull
  public final ImageView ivOptionMusice;

  /**
   * A SeekBar, so callers read and set its progress and attach a change listener to it.
   */
  @NonNull
  public final SeekBar sbMusicPross;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvVolume;

  private DialogMusicControlBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibClose,
      @NonNull ImageButton ibNext, @NonNull CheckBox ibPaly, @NonNull ImageButton ibTop,
      @NonNull ImageView ivOptionMusice, @NonNull SeekBar sbMusicPross,
      @NonNull TextView tvMusicName, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.ibNext = ibNext;
    this.ibPaly = ibPaly;
    this.ibTop = ibTop;
    this.ivOptionMusice = ivOptionMusice;
    this.sbMusicPross = sbMusicPross;
    this.tvMusicName = tvMusicName;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters; adding it is left to the
    // check below.
    View root = inflater.inflate(R.layout.dialog_music_control, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out here with id holding that lookup's id. If the buttons are found but
    // the seek bar is not, the message names sb_music_pross and the two text views are never
    // looked up.
    missingId: {
      id = com.calverex.yahlla.R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ib_next;
      ImageButton ibNext = rootView.findViewById(id);
      if (ibNext == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ib_paly;
      CheckBox ibPaly = rootView.findViewById(id);
      if (ibPaly == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ib_top;
      ImageButton ibTop = rootView.findViewById(id);
      if (ibTop == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_option_musice;
      ImageView ivOptionMusice = rootView.findViewById(id);
      if (ivOptionMusice == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.sb_music_pross;
      SeekBar sbMusicPross = rootView.findViewById(id);
      if (sbMusicPross == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_music_name;
      TextView tvMusicName = rootView.findViewById(id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      // The cast runs only after all eight views are found; a root that is not a LinearLayout
      // fails with a ClassCastException.
      return new DialogMusicControlBinding((LinearLayout) rootView, ibClose, ibNext, ibPaly, ibTop,
          ivOptionMusice, sbMusicPross, tvMusicName, tvVolume);
    }
    // getResourceName turns the failed id into its full resource name for the message; the
    // exception is thrown rather than returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
