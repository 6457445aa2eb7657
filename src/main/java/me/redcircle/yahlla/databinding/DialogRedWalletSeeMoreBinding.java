/*
 * Turns the red wallet see more layout into a binding that holds only its FrameLayout root. There
 * are no child views to look up, so bind only checks and casts the root.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class DialogRedWalletSeeMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root is the only state, so a binding is just a typed wrapper around the inflated view.
   */
  private DialogRedWalletSeeMoreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedWalletSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedWalletSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind then casts.
    View root = inflater.inflate(R.layout.dialog_red_wallet_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedWalletSeeMoreBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is rejected directly with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new DialogRedWalletSeeMoreBinding((FrameLayout) rootView);
  }
}
