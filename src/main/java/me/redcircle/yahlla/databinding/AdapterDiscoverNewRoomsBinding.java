/*
 * Holds typed references to the avatar, the SVGA animation view and two text views of one
 * adapter_discover_new_rooms row. inflate builds the row and passes it to bind, which resolves
 * each child by id in a fixed order and throws naming the first one absent. The holder is
 * constructed only when all four are found. getRoot returns the top-level ConstraintLayout for use
 * as the item view.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calverex.common.view.CustomImageView;

import me.redcircle.yahlla.R;

public final class AdapterDiscoverNewRoomsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomImageView idAvatar;

  @NonNull
  public final SVGAImageView idSvgView;

  @NonNull
  public final AppCompatTextView idUserAccount;

  @NonNull
  public final AppCompatTextView idUserName;

  private AdapterDiscoverNewRoomsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageView idAvatar, @NonNull SVGAImageView idSvgView,
      @NonNull AppCompatTextView idUserAccount, @NonNull AppCompatTextView idUserName) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.idSvgView = idSvgView;
    this.idUserAccount = idUserAccount;
    this.idUserName = idUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDiscoverNewRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDiscoverNewRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the value handed to bind is always the new row. When
    // attachToParent is true the row is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_discover_new_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDiscoverNewRoomsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step stores its id before the lookup, so the exception after the block reports the
    // exact view that was missing.
    missingId: {
      id = com.calverex.pan.R.id.id_avatar;
      CustomImageView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      // This id and the other two before the user name come from the pan resource class, while the
      // user name id comes from the game one; the layout must use these same ids.
      id = com.calverex.pan.R.id.id_svg_view;
      SVGAImageView idSvgView = rootView.findViewById(id);
      if (idSvgView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_user_account;
      AppCompatTextView idUserAccount = rootView.findViewById(id);
      if (idUserAccount == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      AppCompatTextView idUserName = rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      // The cast requires the row's top element to be a ConstraintLayout.
      return new AdapterDiscoverNewRoomsBinding((ConstraintLayout) rootView, idAvatar, idSvgView,
          idUserAccount, idUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
