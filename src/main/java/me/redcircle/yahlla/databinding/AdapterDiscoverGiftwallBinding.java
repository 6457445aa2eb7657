/*
 * Wraps one inflated gift-wall list row and holds typed references to its six child views, so
 * callers avoid repeated lookups. Either inflate overload builds the row from
 * adapter_discover_giftwall and hands it to bind. bind finds every required child by id, throws if
 * any is absent, and otherwise builds the immutable holder. The ids come from three resource
 * classes, so the layout must contain views carrying those exact ids. Callers then read the public
 * fields and use getRoot as the row's view.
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

import com.calverex.common.view.CustomImageView;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.weight.DigitView;

/**
 * 礼物墙
 */
public final class AdapterDiscoverGiftwallBinding implements ViewBinding {
  /**
   * This is the same view that bind received. bind casts it to ConstraintLayout, so a layout whose
   * top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomImageView idAvatar;

  @NonNull
  public final CustomImageView idImageView;

  @NonNull
  public final AppCompatTextView idTextView;

  @NonNull
  public final DigitView idTitleText;

  @NonNull
  public final CustomImageView idTitleView;

  @NonNull
  public final AppCompatTextView idUserName;

  /**
   * Private so that instances only come from bind, after every child has been checked non-null.
   */
  private AdapterDiscoverGiftwallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageView idAvatar, @NonNull CustomImageView idImageView,
      @NonNull AppCompatTextView idTextView, @NonNull DigitView idTitleText,
      @NonNull CustomImageView idTitleView, @NonNull AppCompatTextView idUserName) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.idImageView = idImageView;
    this.idTextView = idTextView;
    this.idTitleText = idTitleText;
    this.idTitleView = idTitleView;
    this.idUserName = idUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDiscoverGiftwallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent; callers that need
    // parent-based sizing should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDiscoverGiftwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because inflate with attach true returns the
    // parent rather than the new row, and bind would then search from the wrong root. The parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.adapter_discover_giftwall, parent, false);
    // A true flag with a null parent throws here, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDiscoverGiftwallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id always holds the last id tried, so a failed lookup leaves the block with that id and the
    // message names the first missing view in this order. For example, if idAvatar is found but
    // idImageView is not, id equals id_image_view.
    missingId: {
      id = com.calverex.pan.R.id.id_avatar;
      CustomImageView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_image_view;
      CustomImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      AppCompatTextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_text;
      DigitView idTitleText = rootView.findViewById(id);
      if (idTitleText == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_view;
      CustomImageView idTitleView = rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      AppCompatTextView idUserName = rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      return new AdapterDiscoverGiftwallBinding((ConstraintLayout) rootView, idAvatar, idImageView,
          idTextView, idTitleText, idTitleView, idUserName);
    }
    // Turns the numeric id into its package-qualified resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
