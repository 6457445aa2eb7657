/*
 * Binds item_music, a RelativeLayout row holding two TextViews and a VoisePlayingIcon from the
 * app's own widget package. inflate delegates to bind, which checks the three children in order.
 * bind throws with the resource name of the first one missing, and otherwise builds the binding
 * from the root and all three views.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.weight.VoisePlayingIcon;

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvNumber;

  /**
   * Declared with the custom VoisePlayingIcon type, so the layout must use that class under
   * voise_playint_icon; a different class there fails with ClassCastException at the assignment in
   * bind rather than with the missing-view error.
   */
  @NonNull
  public final VoisePlayingIcon voisePlayintIcon;

  private ItemMusicBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvMusicName,
      @NonNull TextView tvNumber, @NonNull VoisePlayingIcon voisePlayintIcon) {
    this.rootView = rootView;
    this.tvMusicName = tvMusicName;
    this.tvNumber = tvNumber;
    this.voisePlayintIcon = voisePlayintIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the row gets the parent's layout parameters; a
    // true attachToParent adds it via addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = com.calverex.yahlla.R.id.tv_music_name;
      TextView tvMusicName = rootView.findViewById(id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.voise_playint_icon;
      VoisePlayingIcon voisePlayintIcon = rootView.findViewById(id);
      if (voisePlayintIcon == null) {
        break missingId;
      }

      // Reached only when all three children exist; the cast requires the root to be a
      // RelativeLayout.
      return new ItemMusicBinding((RelativeLayout) rootView, tvMusicName, tvNumber,
          voisePlayintIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
