/*
 * Binds the adapter_dialog_gift_item layout: a ConstraintLayout root with a CustomImageView, three
 * TextViews, six AppCompatImageViews, one ImageView and one plain View. inflate hands the new root
 * to bind. bind looks up every id in field order, building the binding only when all are found and
 * otherwise throwing with the first absent id's name. The first three ids come from two other R
 * classes, and the rest come from this package's R.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calverex.common.view.CustomImageView;

import me.redcircle.yahlla.R;

public final class AdapterDialogGiftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById is generic, so its result is cast at assignment. A view with this id but of
   * another type throws ClassCastException rather than producing null.
   */
  @NonNull
  public final CustomImageView idImageView;

  @NonNull
  public final TextView idTitleText;

  @NonNull
  public final TextView idUserName;

  @NonNull
  public final AppCompatImageView ivAdapterGiftItemFlagAnimation;

  @NonNull
  public final AppCompatImageView ivAdapterGiftItemFlagBroadcast;

  @NonNull
  public final AppCompatImageView ivAdapterGiftItemFlagLucky;

  @NonNull
  public final AppCompatImageView ivAdapterGiftItemFlagMusic;

  @NonNull
  public final AppCompatImageView ivAdapterGiftItemFlagSvip;

  @NonNull
  public final AppCompatImageView ivAdapterGiftItemGold;

  /**
   * Declared as a plain ImageView, unlike the AppCompatImageView fields above, so any ImageView
   * with this id satisfies the lookup.
   */
  @NonNull
  public final ImageView ivAdapterGiftTagStar;

  @NonNull
  public final TextView tvAdapterGiftItemBagNumber;

  /**
   * Typed as View, so any widget with this id is accepted.
   */
  @NonNull
  public final View viewAdapterGiftItemAnim;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument.
   */
  private AdapterDialogGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageView idImageView, @NonNull TextView idTitleText,
      @NonNull TextView idUserName, @NonNull AppCompatImageView ivAdapterGiftItemFlagAnimation,
      @NonNull AppCompatImageView ivAdapterGiftItemFlagBroadcast,
      @NonNull AppCompatImageView ivAdapterGiftItemFlagLucky,
      @NonNull AppCompatImageView ivAdapterGiftItemFlagMusic,
      @NonNull AppCompatImageView ivAdapterGiftItemFlagSvip,
      @NonNull AppCompatImageView ivAdapterGiftItemGold, @NonNull ImageView ivAdapterGiftTagStar,
      @NonNull TextView tvAdapterGiftItemBagNumber, @NonNull View viewAdapterGiftItemAnim) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idTitleText = idTitleText;
    this.idUserName = idUserName;
    this.ivAdapterGiftItemFlagAnimation = ivAdapterGiftItemFlagAnimation;
    this.ivAdapterGiftItemFlagBroadcast = ivAdapterGiftItemFlagBroadcast;
    this.ivAdapterGiftItemFlagLucky = ivAdapterGiftItemFlagLucky;
    this.ivAdapterGiftItemFlagMusic = ivAdapterGiftItemFlagMusic;
    this.ivAdapterGiftItemFlagSvip = ivAdapterGiftItemFlagSvip;
    this.ivAdapterGiftItemGold = ivAdapterGiftItemGold;
    this.ivAdapterGiftTagStar = ivAdapterGiftTagStar;
    this.tvAdapterGiftItemBagNumber = tvAdapterGiftItemBagNumber;
    this.viewAdapterGiftItemAnim = viewAdapterGiftItemAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDialogGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDialogGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root. Attaching then needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_dialog_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDialogGiftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These three ids come from other R classes, so the layout must tag its views with exactly
      // those ids. If the image view and the star tag are both absent, the message names
      // id_image_view, because it is checked first.
      id = com.calverex.game.R.id.id_image_view;
      CustomImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_text;
      TextView idTitleText = rootView.findViewById(id);
      if (idTitleText == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      TextView idUserName = rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      // From here on, the ids come from this package's R.
      id = R.id.iv_adapter_gift_item_flag_animation;
      AppCompatImageView ivAdapterGiftItemFlagAnimation = rootView.findViewById(id);
      if (ivAdapterGiftItemFlagAnimation == null) {
        break missingId;
      }

      id = R.id.iv_adapter_gift_item_flag_broadcast;
      AppCompatImageView ivAdapterGiftItemFlagBroadcast = rootView.findViewById(id);
      if (ivAdapterGiftItemFlagBroadcast == null) {
        break missingId;
      }

      id = R.id.iv_adapter_gift_item_flag_lucky;
      AppCompatImageView ivAdapterGiftItemFlagLucky = rootView.findViewById(id);
      if (ivAdapterGiftItemFlagLucky == null) {
        break missingId;
      }

      id = R.id.iv_adapter_gift_item_flag_music;
      AppCompatImageView ivAdapterGiftItemFlagMusic = rootView.findViewById(id);
      if (ivAdapterGiftItemFlagMusic == null) {
        break missingId;
      }

      id = R.id.iv_adapter_gift_item_flag_svip;
      AppCompatImageView ivAdapterGiftItemFlagSvip = rootView.findViewById(id);
      if (ivAdapterGiftItemFlagSvip == null) {
        break missingId;
      }

      id = R.id.iv_adapter_gift_item_gold;
      AppCompatImageView ivAdapterGiftItemGold = rootView.findViewById(id);
      if (ivAdapterGiftItemGold == null) {
        break missingId;
      }

      id = R.id.iv_adapter_gift_tag_star;
      ImageView ivAdapterGiftTagStar = rootView.findViewById(id);
      if (ivAdapterGiftTagStar == null) {
        break missingId;
      }

      id = R.id.tv_adapter_gift_item_bag_number;
      TextView tvAdapterGiftItemBagNumber = rootView.findViewById(id);
      if (tvAdapterGiftItemBagNumber == null) {
        break missingId;
      }

      id = R.id.view_adapter_gift_item_anim;
      View viewAdapterGiftItemAnim = rootView.findViewById(id);
      if (viewAdapterGiftItemAnim == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new AdapterDialogGiftItemBinding((ConstraintLayout) rootView, idImageView, idTitleText,
          idUserName, ivAdapterGiftItemFlagAnimation, ivAdapterGiftItemFlagBroadcast,
          ivAdapterGiftItemFlagLucky, ivAdapterGiftItemFlagMusic, ivAdapterGiftItemFlagSvip,
          ivAdapterGiftItemGold, ivAdapterGiftTagStar, tvAdapterGiftItemBagNumber,
          viewAdapterGiftItemAnim);
    }
    // getResourceName converts the id held at the break into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
