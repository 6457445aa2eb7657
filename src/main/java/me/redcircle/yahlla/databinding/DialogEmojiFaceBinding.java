/*
 * Wraps the dialog_emoji_face layout so callers reach its FrameLayout root, a LinearLayout and an
 * RtlViewPager through typed fields instead of repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind finds each child by id and builds the holder only once every
 * lookup succeeds; otherwise it throws a NullPointerException naming the missing id. Code that
 * already holds an inflated view can call bind on it directly.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.booking.rtlviewpager.RtlViewPager;

import me.redcircle.yahlla.R;

public final class DialogEmojiFaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout idLinerLayout;

  @NonNull
  public final RtlViewPager idViewPager;

  private DialogEmojiFaceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout idLinerLayout, @NonNull RtlViewPager idViewPager) {
    this.rootView = rootView;
    this.idLinerLayout = idLinerLayout;
    this.idViewPager = idViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmojiFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmojiFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching
    // happens separately below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_emoji_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmojiFaceBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = com.calverex.pan.R.id.id_liner_layout;
      LinearLayout idLinerLayout = rootView.findViewById(id);
      if (idLinerLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_view_pager;
      RtlViewPager idViewPager = rootView.findViewById(id);
      if (idViewPager == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; any other root type raises
      // ClassCastException here.
      return new DialogEmojiFaceBinding((FrameLayout) rootView, idLinerLayout, idViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
