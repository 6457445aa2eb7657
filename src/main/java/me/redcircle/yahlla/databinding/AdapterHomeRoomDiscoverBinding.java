/*
 * Gives typed access to the adapter_home_room_discover layout: a CardView root with an avatar
 * image, an SVGAImageView and four text views. bind looks up all six by id in a fixed order and
 * throws at the first one absent, naming it. Both inflate overloads route through bind, so every
 * field of a returned binding is set.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

public final class AdapterHomeRoomDiscoverBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView idAvatar;

  @NonNull
  public final SVGAImageView idSvgView;

  @NonNull
  public final AppCompatTextView idTextView;

  @NonNull
  public final AppCompatTextView idTitleView;

  @NonNull
  public final AppCompatTextView idUserAccount;

  @NonNull
  public final AppCompatTextView idUserName;

  private AdapterHomeRoomDiscoverBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView idAvatar, @NonNull SVGAImageView idSvgView,
      @NonNull AppCompatTextView idTextView, @NonNull AppCompatTextView idTitleView,
      @NonNull AppCompatTextView idUserAccount, @NonNull AppCompatTextView idUserName) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.idSvgView = idSvgView;
    this.idTextView = idTextView;
    this.idTitleView = idTitleView;
    this.idUserAccount = idUserAccount;
    this.idUserName = idUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeRoomDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeRoomDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the CardView rather than parent. Adding it by
    // hand requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_home_room_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeRoomDiscoverBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup records its id before searching and breaks on null. If the first four views
    // exist and id_user_account does not, that name is reported and id_user_name is never looked
    // up.
    missingId: {
      id = com.calverex.pan.R.id.id_avatar;
      AppCompatImageView idAvatar = (AppCompatImageView) rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_svg_view;
      // The null check covers only absence. A view of another type under this id makes the cast
      // throw ClassCastException instead.
      SVGAImageView idSvgView = (SVGAImageView) rootView.findViewById(id);
      if (idSvgView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      AppCompatTextView idTextView = (AppCompatTextView) rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_view;
      AppCompatTextView idTitleView = (AppCompatTextView) rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_user_account;
      AppCompatTextView idUserAccount = (AppCompatTextView) rootView.findViewById(id);
      if (idUserAccount == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      AppCompatTextView idUserName = (AppCompatTextView) rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a CardView.
      return new AdapterHomeRoomDiscoverBinding((CardView) rootView, idAvatar, idSvgView, idTextView,
          idTitleView, idUserAccount, idUserName);
    }
    // Turns the last recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
