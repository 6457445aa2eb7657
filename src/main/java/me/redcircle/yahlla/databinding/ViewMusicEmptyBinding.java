/*
 * Binds view_music_empty, a RelativeLayout root with one required Button, btn_pc. inflate creates
 * the tree and hands it to bind. bind looks up the button and returns the binding, or throws
 * naming the missing id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

/**
 * A view binding class for the layout file view_music_empty.xml.
 */
public final class ViewMusicEmptyBinding implements ViewBinding {
  /** The root view of the view_music_empty.xml layout file. */
  @NonNull
  private final RelativeLayout rootView;

  /** A view with id btn_pc. */
  @NonNull
  public final Button btnPc;

  private ViewMusicEmptyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPc) {
    this.rootView = rootView;
    this.btnPc = btnPc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMusicEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, is returned. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_music_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMusicEmptyBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only path to the throw is a missing btn_pc.
    missingId: {
      id = R.id.btn_pc;
      Button btnPc = rootView.findViewById(id);
      if (btnPc == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of another type throws ClassCastException only
      // once the button has been found.
      return new ViewMusicEmptyBinding((RelativeLayout) rootView, btnPc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
