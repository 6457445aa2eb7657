/*
 * Binds a list layout whose FrameLayout root holds an SVGAImageView and a RecyclerView. inflate
 * creates the tree, attaches it to a parent only on request, and passes it to bind. bind resolves
 * both ids in order, or throws a NullPointerException naming the first absent one.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

public final class LayoutRecyclerview3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView idLoadingList;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutRecyclerview3Binding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView idLoadingList, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.idLoadingList = idLoadingList;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerview3Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerview3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false here.
    View root = inflater.inflate(R.layout.layout_recyclerview3, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerview3Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id so the first missing view can be reported.
    int id;
    missingId: {
      // The two ids come from different R classes (com.calverex.pan and com.calverex.game); both
      // must exist as views inside rootView.
      id = com.calverex.pan.R.id.id_loading_list;
      // The typed assignment throws ClassCastException if the view under this id is not an
      // SVGAImageView.
      SVGAImageView idLoadingList = rootView.findViewById(id);
      if (idLoadingList == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutRecyclerview3Binding((FrameLayout) rootView, idLoadingList, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
