/*
 * Gives typed, non-null handles to the eleven views of the activity_login layout and to its
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or call bind on a view tree they already hold. bind looks up each view
 * by id beneath the root. It builds the object only when every lookup succeeds; otherwise it
 * throws, naming the first missing id. Every handle is final and is set once, in the private
 * constructor.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so the top element of the
   * layout must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bnLoginFacebook;

  @NonNull
  public final Button bnLoginGoogle;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btnPhone;

  @NonNull
  public final Button btnRandom;

  @NonNull
  public final ImageButton ibnLoginFacebook;

  @NonNull
  public final ImageButton ibnLoginPhone;

  @NonNull
  public final TextView idTool1;

  @NonNull
  public final VideoView idVideoView;

  @NonNull
  public final ImageView tvLogo;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button bnLoginFacebook,
      @NonNull Button bnLoginGoogle, @NonNull Button btn3, @NonNull Button btnPhone,
      @NonNull Button btnRandom, @NonNull ImageButton ibnLoginFacebook,
      @NonNull ImageButton ibnLoginPhone, @NonNull TextView idTool1, @NonNull VideoView idVideoView,
      @NonNull ImageView tvLogo, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.bnLoginFacebook = bnLoginFacebook;
    this.bnLoginGoogle = bnLoginGoogle;
    this.btn3 = btn3;
    this.btnPhone = btnPhone;
    this.btnRandom = btnRandom;
    this.ibnLoginFacebook = ibnLoginFacebook;
    this.ibnLoginPhone = ibnLoginPhone;
    this.idTool1 = idTool1;
    this.idVideoView = idVideoView;
    this.tvLogo = tvLogo;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root the inflater skips the top view's layout_* attributes, and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the inflated view itself rather than the parent;
    // here the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching is done by hand, so parent must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first null: if both login buttons resolve but
    // btn_3 does not, id still holds btn_3's id when control leaves the block.
    missingId: {
      id = com.calverex.yahlla.R.id.bn_login_facebook;
      Button bnLoginFacebook = rootView.findViewById(id);
      if (bnLoginFacebook == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.bn_login_google;
      Button bnLoginGoogle = rootView.findViewById(id);
      if (bnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.btn_3;
      Button btn3 = rootView.findViewById(id);
      if (btn3 == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.btn_phone;
      Button btnPhone = rootView.findViewById(id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_random;
      Button btnRandom = rootView.findViewById(id);
      if (btnRandom == null) {
        break missingId;
      }

      id = R.id.ibn_login_facebook;
      ImageButton ibnLoginFacebook = rootView.findViewById(id);
      if (ibnLoginFacebook == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ibn_login_phone;
      ImageButton ibnLoginPhone = rootView.findViewById(id);
      if (ibnLoginPhone == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      TextView idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_video_view;
      VideoView idVideoView = rootView.findViewById(id);
      if (idVideoView == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      ImageView tvLogo = rootView.findViewById(id);
      if (tvLogo == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, not with
      // the missing-view message.
      return new ActivityLoginBinding((ConstraintLayout) rootView, bnLoginFacebook, bnLoginGoogle,
          btn3, btnPhone, btnRandom, ibnLoginFacebook, ibnLoginPhone, idTool1, idVideoView, tvLogo,
          tvProtocol);
    }
    // Turns the int id left by the failed lookup into its full resource name; an id unknown to
    // these resources makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
