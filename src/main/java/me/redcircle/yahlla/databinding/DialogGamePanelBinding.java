/*
 * Binds the dialog_game_panel layout, a ConstraintLayout root with a LinearLayout and a ViewPager2
 * exposed as public fields. Both inflate overloads create the view tree and route it to bind. bind
 * looks up the two children by ids from com.calverex.pan.R and throws a NullPointerException
 * naming the first missing one. The same two id names also appear in the emoji-face binding, but
 * there the pager is an RtlViewPager.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import me.redcircle.yahlla.R;

public final class DialogGamePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout idLinerLayout;

  @NonNull
  public final ViewPager2 idViewPager;

  private DialogGamePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout idLinerLayout, @NonNull ViewPager2 idViewPager) {
    this.rootView = rootView;
    this.idLinerLayout = idLinerLayout;
    this.idViewPager = idViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGamePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGamePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned root is always the layout's own top view.
    View root = inflater.inflate(R.layout.dialog_game_panel, parent, false);
    if (attachToParent) {
      // If attachToParent is true, the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGamePanelBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = com.calverex.pan.R.id.id_liner_layout;
      LinearLayout idLinerLayout = rootView.findViewById(id);
      if (idLinerLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_view_pager;
      // The assignment casts to ViewPager2. If this layout held another pager class under the same
      // id, this line would throw ClassCastException instead of reporting the id as missing.
      ViewPager2 idViewPager = rootView.findViewById(id);
      if (idViewPager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the layout root type, and bind fails with
      // ClassCastException on any other root.
      return new DialogGamePanelBinding((ConstraintLayout) rootView, idLinerLayout, idViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
