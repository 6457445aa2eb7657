/*
 * Gives typed access to three text views inside a layout whose root is a LinearLayout. inflate
 * builds the layout, adds it to a parent only if asked, and passes the new root to bind. bind
 * finds the three views in order and, if one is missing, throws an exception naming the first
 * absent id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class PopupRoleBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it, so getRoot can return the narrower
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupAuthAdmin;

  @NonNull
  public final TextView tvPopupAuthMember;

  @NonNull
  public final TextView tvPopupAuthTourist;

  private PopupRoleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPopupAuthAdmin,
      @NonNull TextView tvPopupAuthMember, @NonNull TextView tvPopupAuthTourist) {
    this.rootView = rootView;
    this.tvPopupAuthAdmin = tvPopupAuthAdmin;
    this.tvPopupAuthMember = tvPopupAuthMember;
    this.tvPopupAuthTourist = tvPopupAuthTourist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for the root from its
    // layout attributes, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so a non-null parent still supplies LayoutParams, then adds the
   * root only when attachToParent is set. A true flag with a null parent fails at addView.
   */
  @NonNull
  public static PopupRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRoleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A missing view breaks out with id still set to it. Reaching the code after the block always
    // means a failure, because success returns inside it.
    missingId: {
      id = R.id.tv_popup_auth_admin;
      TextView tvPopupAuthAdmin = rootView.findViewById(R.id.tv_popup_auth_admin);
      if (tvPopupAuthAdmin == null) {
        break missingId;
      }

      id = R.id.tv_popup_auth_member;
      TextView tvPopupAuthMember = rootView.findViewById(R.id.tv_popup_auth_member);
      if (tvPopupAuthMember == null) {
        break missingId;
      }

      id = R.id.tv_popup_auth_tourist;
      TextView tvPopupAuthTourist = rootView.findViewById(R.id.tv_popup_auth_tourist);
      if (tvPopupAuthTourist == null) {
        break missingId;
      }

      // The cast fixes the root type. A root that is not a LinearLayout throws ClassCastException
      // here, after all three children were found.
      return new PopupRoleBinding((LinearLayout) rootView, tvPopupAuthAdmin, tvPopupAuthMember,
          tvPopupAuthTourist);
    }
    // Example: if only the tourist entry is absent, the first two lookups pass, id holds
    // tv_popup_auth_tourist, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
