/*
 * Binds the adapter_invite_list_record layout: a ConstraintLayout root with an image, two text
 * views, a plain View and a time text view. bind finds the five by id in a fixed order and throws
 * at the first one absent, naming it. Both inflate overloads end in bind, so every field of an
 * instance is set.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterInviteListRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idImageView;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final View idTool1;

  @NonNull
  public final TextView idUserName;

  @NonNull
  public final TextView tvAdapterInviteListTime;

  private AdapterInviteListRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idImageView, @NonNull TextView idTextView, @NonNull View idTool1,
      @NonNull TextView idUserName, @NonNull TextView tvAdapterInviteListTime) {
    this.rootView = rootView;
    this.idImageView = idImageView;
    this.idTextView = idTextView;
    this.idTool1 = idTool1;
    this.idUserName = idUserName;
    this.tvAdapterInviteListTime = tvAdapterInviteListTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInviteListRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInviteListRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the inflated root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_invite_list_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInviteListRecordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id is written before each search and a null breaks out. With the image, text and tool views
    // present but the user name absent, the message names id_user_name and the time view is never
    // looked up.
    missingId: {
      id = com.calverex.game.R.id.id_image_view;
      ImageView idImageView = (ImageView) rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      TextView idTextView = (TextView) rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      // Kept as a plain View without a cast, so any view type under this id is accepted.
      View idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_user_name;
      TextView idUserName = (TextView) rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      id = R.id.tv_adapter_invite_list_time;
      TextView tvAdapterInviteListTime = (TextView) rootView.findViewById(id);
      if (tvAdapterInviteListTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AdapterInviteListRecordBinding((ConstraintLayout) rootView, idImageView, idTextView,
          idTool1, idUserName, tvAdapterInviteListTime);
    }
    // Turns the last recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
