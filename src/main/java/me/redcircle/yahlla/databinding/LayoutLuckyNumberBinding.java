/*
 * Binds the lucky-number layout: a FrameLayout root with a lucky image, three number images and a
 * result LinearLayout. inflate builds the tree from layout_lucky_number, optionally adds it to a
 * parent, and passes it to bind. bind resolves the five ids in a fixed order. On the first null it
 * throws a NullPointerException naming that id; otherwise it builds the binding with every
 * reference set.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class LayoutLuckyNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLucky;

  @NonNull
  public final ImageView ivNumber1;

  @NonNull
  public final ImageView ivNumber2;

  @NonNull
  public final ImageView ivNumber3;

  @NonNull
  public final LinearLayout llResult;

  private LayoutLuckyNumberBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLucky,
      @NonNull ImageView ivNumber1, @NonNull ImageView ivNumber2, @NonNull ImageView ivNumber3,
      @NonNull LinearLayout llResult) {
    this.rootView = rootView;
    this.ivLucky = ivLucky;
    this.ivNumber1 = ivNumber1;
    this.ivNumber2 = ivNumber2;
    this.ivNumber3 = ivNumber3;
    this.llResult = llResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLuckyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the layout is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLuckyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is left to the flag below, so the
    // returned view is always the layout's own root.
    View root = inflater.inflate(R.layout.layout_lucky_number, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLuckyNumberBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id so the first missing view can be reported.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that failed; for
    // example, if iv_number2 is absent, id holds R.id.iv_number2, and iv_number3 and ll_result are
    // never looked up.
    missingId: {
      id = R.id.iv_lucky;
      // A view found under this id but of another class throws ClassCastException at the
      // assignment instead of reaching the break.
      ImageView ivLucky = rootView.findViewById(id);
      if (ivLucky == null) {
        break missingId;
      }

      id = R.id.iv_number1;
      ImageView ivNumber1 = rootView.findViewById(id);
      if (ivNumber1 == null) {
        break missingId;
      }

      id = R.id.iv_number2;
      ImageView ivNumber2 = rootView.findViewById(id);
      if (ivNumber2 == null) {
        break missingId;
      }

      id = R.id.iv_number3;
      ImageView ivNumber3 = rootView.findViewById(id);
      if (ivNumber3 == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new LayoutLuckyNumberBinding((FrameLayout) rootView, ivLucky, ivNumber1, ivNumber2,
          ivNumber3, llResult);
    }
    // If id does not exist in these resources, this call throws its own exception and the
    // missing-view message is never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
