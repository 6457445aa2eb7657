/*
 * Binds the dialog_emoticon layout: a ConstraintLayout root holding a ViewPager and a
 * RecyclerView, exposed as final fields. inflate creates the tree and delegates to bind. bind
 * resolves the pager id from com.calverex.pan.R and the list id from com.calverex.game.R, while
 * the layout comes from this app's R. A missing child stops construction with a
 * NullPointerException that carries the child's resource name.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import me.redcircle.yahlla.R;

public final class DialogEmoticonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager idViewPager;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogEmoticonBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager idViewPager,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.idViewPager = idViewPager;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmoticonBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = com.calverex.pan.R.id.id_view_pager;
      ViewPager idViewPager = rootView.findViewById(id);
      if (idViewPager == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so on a break it holds the failing id. For example,
      // if the pager is found but the list is not, the error names recycler_view.
      id = com.calverex.game.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogEmoticonBinding((ConstraintLayout) rootView, idViewPager, recyclerView);
    }
    // getResourceName turns the int id into a package:type/entry string. It throws
    // Resources.NotFoundException if the id has no name, which would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
