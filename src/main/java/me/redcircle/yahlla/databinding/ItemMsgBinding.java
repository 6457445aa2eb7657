/*
 * Binds item_msg, a LinearLayout row with left and right layouts, pictures and message texts, plus
 * gift, tip and translation views, and exposes each as a final field. inflate delegates to bind,
 * which looks up twelve children in a fixed order. bind leaves the labeled block at the first
 * missing one and throws with that resource name; otherwise the private constructor stores all
 * twelve. Callers then work on the fields directly.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivLeftPic;

  @NonNull
  public final ImageView ivRightPic;

  @NonNull
  public final LinearLayout leftLayout;

  /**
   * Typed as plain View, so whatever widget the layout places under left_line is accepted without
   * a cast to a specific class; it must still be present.
   */
  @NonNull
  public final View leftLine;

  @NonNull
  public final TextView leftMsg;

  @NonNull
  public final LinearLayout llMsgTips;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView rightMsg;

  @NonNull
  public final TextView tvGifName;

  @NonNull
  public final TextView tvGifPoint;

  @NonNull
  public final TextView tvTranslateMsg;

  /**
   * Thirteen parameters, several sharing the same type, so their order must stay in step with the
   * call at the end of bind or views would be silently swapped.
   */
  private ItemMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGift,
      @NonNull ImageView ivLeftPic, @NonNull ImageView ivRightPic,
      @NonNull LinearLayout leftLayout, @NonNull View leftLine, @NonNull TextView leftMsg,
      @NonNull LinearLayout llMsgTips, @NonNull LinearLayout rightLayout, @NonNull TextView rightMsg,
      @NonNull TextView tvGifName, @NonNull TextView tvGifPoint,
      @NonNull TextView tvTranslateMsg) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivLeftPic = ivLeftPic;
    this.ivRightPic = ivRightPic;
    this.leftLayout = leftLayout;
    this.leftLine = leftLine;
    this.leftMsg = leftMsg;
    this.llMsgTips = llMsgTips;
    this.rightLayout = rightLayout;
    this.rightMsg = rightMsg;
    this.tvGifName = tvGifName;
    this.tvGifPoint = tvGifPoint;
    this.tvTranslateMsg = tvTranslateMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the inflater from attaching while still using parent for layout parameters;
    // addView below attaches when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each found view is a local inside the labeled block, so none escapes unless every check
    // passes; id is declared outside so the code after the block can still read the one that
    // failed.
    missingId: {
      id = com.calverex.yahlla.R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_left_pic;
      ImageView ivLeftPic = rootView.findViewById(id);
      if (ivLeftPic == null) {
        break missingId;
      }

      id = R.id.iv_right_pic;
      ImageView ivRightPic = rootView.findViewById(id);
      if (ivRightPic == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.left_line;
      View leftLine = rootView.findViewById(id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.left_msg;
      TextView leftMsg = rootView.findViewById(id);
      if (leftMsg == null) {
        break missingId;
      }

      id = R.id.ll_msg_tips;
      LinearLayout llMsgTips = rootView.findViewById(id);
      if (llMsgTips == null) {
        break missingId;
      }

      id = R.id.right_Layout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_msg;
      TextView rightMsg = rootView.findViewById(id);
      if (rightMsg == null) {
        break missingId;
      }

      id = R.id.tv_gif_name;
      TextView tvGifName = rootView.findViewById(id);
      if (tvGifName == null) {
        break missingId;
      }

      id = R.id.tv_gif_point;
      TextView tvGifPoint = rootView.findViewById(id);
      if (tvGifPoint == null) {
        break missingId;
      }

      id = R.id.tv_translate_msg;
      TextView tvTranslateMsg = rootView.findViewById(id);
      if (tvTranslateMsg == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemMsgBinding((LinearLayout) rootView, ivGift, ivLeftPic, ivRightPic, leftLayout,
          leftLine, leftMsg, llMsgTips, rightLayout, rightMsg, tvGifName, tvGifPoint,
          tvTranslateMsg);
    }
    // For a layout lacking tv_translate_msg, every earlier lookup succeeds and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
