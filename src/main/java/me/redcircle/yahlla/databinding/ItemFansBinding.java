/*
 * Wraps the item_fans layout, a RelativeLayout root with a plain View idTool1, a head image, and
 * name and time texts. bind finds the four children in order and records each ID only on its
 * failure path. It then either builds the holder or throws a NullPointerException that names the
 * first absent ID. idTool1 and tvName take their IDs from R classes in other packages; the rest
 * use this module's R.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemFansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View idTool1;

  @NonNull
  public final ImageView ivHeadPic1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemFansBinding(@NonNull RelativeLayout rootView, @NonNull View idTool1,
      @NonNull ImageView ivHeadPic1, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.idTool1 = idTool1;
    this.ivHeadPic1 = ivHeadPic1;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately means the parent only supplies layout
    // params during inflation.
    View root = inflater.inflate(R.layout.item_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Checked first: a root that lacks id_tool_1 fails here, no matter which other views are
      // also missing.
      View idTool1 = rootView.findViewById(com.calverex.pan.R.id.id_tool_1);
      if (idTool1 == null) {
        id = com.calverex.pan.R.id.id_tool_1;
        break missingId;
      }

      ImageView ivHeadPic1 = rootView.findViewById(R.id.iv_head_pic1);
      if (ivHeadPic1 == null) {
        id = R.id.iv_head_pic1;
        break missingId;
      }

      TextView tvName = rootView.findViewById(com.calverex.yahlla.R.id.tv_name);
      if (tvName == null) {
        id = com.calverex.yahlla.R.id.tv_name;
        break missingId;
      }

      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      // Reached only after all four lookups succeed; the RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new ItemFansBinding((RelativeLayout) rootView, idTool1, ivHeadPic1, tvName, tvTime);
    }
    // id holds whichever ID was set just before the break, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
