/*
 * Holds typed references to the ten views of the family header layout and builds them from a view
 * tree. The layout is inflated straight into a caller-supplied parent, and that parent then
 * becomes the binding's root, so bind runs on the parent after the new views have been added to
 * it. bind looks up each id in a fixed order and stops at the first one not found, turning it into
 * an exception that names the resource. When every lookup succeeds, the private constructor stores
 * each reference.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import java.util.Objects;

import me.redcircle.yahlla.R;

public final class LayoutFamilyTopBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate or the view given to bind, not a view created by this
   * layout, which is why it is typed as plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView idAvatar;

  @NonNull
  public final SVGAImageView idAvatarFrame;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final ImageView idTool2;

  @NonNull
  public final ImageView idTool6;

  @NonNull
  public final TextView idUserAccount;

  @NonNull
  public final TextView idUserName;

  @NonNull
  public final ImageView ivFamilyMadelEnd;

  @NonNull
  public final ImageView ivFamilyMadelStart;

  @NonNull
  public final TextView tvFamilyExp;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; no argument
   * is checked here.
   */
  private LayoutFamilyTopBinding(@NonNull View rootView, @NonNull ImageView idAvatar,
      @NonNull SVGAImageView idAvatarFrame, @NonNull ImageView idImageView,
      @NonNull ImageView idTool2, @NonNull ImageView idTool6, @NonNull TextView idUserAccount,
      @NonNull TextView idUserName, @NonNull ImageView ivFamilyMadelEnd,
      @NonNull ImageView ivFamilyMadelStart, @NonNull TextView tvFamilyExp) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.idAvatarFrame = idAvatarFrame;
    this.idImageView = idImageView;
    this.idTool2 = idTool2;
    this.idTool6 = idTool6;
    this.idUserAccount = idUserAccount;
    this.idUserName = idUserName;
    this.ivFamilyMadelEnd = ivFamilyMadelEnd;
    this.ivFamilyMadelStart = ivFamilyMadelStart;
    this.tvFamilyExp = tvFamilyExp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilyTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before the inflater is used, because the
    // inflated views are added under parent rather than returned as a standalone root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent; its return value is
    // ignored because the binding uses parent itself as the root.
    inflater.inflate(R.layout.layout_family_top, parent);
    // bind searches the whole tree under parent, and findViewById returns the first match, so
    // these ids must be unique under parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutFamilyTopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id so the first missing view can be reported.
    int id;
    // Labeled block: every failed lookup breaks out here with id still holding the id that failed,
    // so the code after the block knows which view was missing; the return at the end of the block
    // skips the throw.
    missingId: {
      // The ids come from several R classes (com.calverex.pan, com.calverex.game,
      // com.calverex.yahlla); each one must resolve to a view inside rootView or binding fails.
      id = com.calverex.pan.R.id.id_avatar;
      ImageView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_avatar_frame;
      // The typed assignment casts the found view to SVGAImageView, so a view of another class
      // under this id throws ClassCastException rather than being reported as missing.
      SVGAImageView idAvatarFrame = rootView.findViewById(id);
      if (idAvatarFrame == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_2;
      ImageView idTool2 = rootView.findViewById(id);
      if (idTool2 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_6;
      ImageView idTool6 = rootView.findViewById(id);
      if (idTool6 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_user_account;
      TextView idUserAccount = rootView.findViewById(id);
      if (idUserAccount == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      TextView idUserName = rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_family_madel_end;
      ImageView ivFamilyMadelEnd = rootView.findViewById(id);
      if (ivFamilyMadelEnd == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.iv_family_madel_start;
      ImageView ivFamilyMadelStart = rootView.findViewById(id);
      if (ivFamilyMadelStart == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_family_exp;
      TextView tvFamilyExp = rootView.findViewById(id);
      if (tvFamilyExp == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new LayoutFamilyTopBinding(rootView, idAvatar, idAvatarFrame, idImageView, idTool2,
          idTool6, idUserAccount, idUserName, ivFamilyMadelEnd, ivFamilyMadelStart, tvFamilyExp);
    }
    // getResourceName turns the numeric id into a readable name, so a missing id_tool_2 gives a
    // message ending in id/id_tool_2; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch only other
    // exception types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
