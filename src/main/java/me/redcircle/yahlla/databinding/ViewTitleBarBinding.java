/*
 * Wraps a title bar view: a ConstraintLayout root with seven required children, including a
 * RecyclerView and an AlwaysMarqueeTextView. Callers either use inflate, which builds the tree,
 * may attach it to a parent and then binds it, or call bind on an existing tree. bind resolves the
 * seven ids in a fixed order and throws for the first one not found, so a returned binding has no
 * null fields.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.weight.AlwaysMarqueeTextView;

/**
 * A view binding class for the layout file view_title_bar.xml.
 */
public final class ViewTitleBarBinding implements ViewBinding {
  /** The root view of the view_title_bar.xml layout file. */
  @NonNull
  private final ConstraintLayout rootView;

  /** A view with id cb_collect. */
  @NonNull
  public final ImageView cbCollect;

  /** A view with id ib_close. */
  @NonNull
  public final ImageButton ibClose;

  /** A view with id ib_roles_option. */
  @NonNull
  public final ImageButton ibRolesOption;

  /** A view with id id_avatar. */
  @NonNull
  public final ImageView idAvatar;

  /** A view with id rv_room_title_madel. */
  @NonNull
  public final RecyclerView rvRoomTitleMadel;

  /** A view with id tv_room_id. */
  @NonNull
  public final TextView tvRoomId;

  /** A view with id tv_room_name. */
  @NonNull
  public final AlwaysMarqueeTextView tvRoomName;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private ViewTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cbCollect,
      @NonNull ImageButton ibClose, @NonNull ImageButton ibRolesOption,
      @NonNull ImageView idAvatar, @NonNull RecyclerView rvRoomTitleMadel,
      @NonNull TextView tvRoomId, @NonNull AlwaysMarqueeTextView tvRoomName) {
    this.rootView = rootView;
    this.cbCollect = cbCollect;
    this.ibClose = ibClose;
    this.ibRolesOption = ibRolesOption;
    this.idAvatar = idAvatar;
    this.rvRoomTitleMadel = rvRoomTitleMadel;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the root instead of the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBarBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw below can report it.
    int id;
    // Any null lookup jumps to the throw. For example, if id_avatar is missing, cb_collect,
    // ib_close and ib_roles_option were found, id is R.id.id_avatar, and the last three lookups
    // are skipped.
    missingId: {
      id = R.id.cb_collect;
      ImageView cbCollect = rootView.findViewById(id);
      if (cbCollect == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ib_roles_option;
      ImageButton ibRolesOption = rootView.findViewById(id);
      if (ibRolesOption == null) {
        break missingId;
      }

      id = R.id.id_avatar;
      ImageView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      id = R.id.rv_room_title_madel;
      RecyclerView rvRoomTitleMadel = rootView.findViewById(id);
      if (rvRoomTitleMadel == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = rootView.findViewById(id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      // findViewById is generic, so its result is cast to AlwaysMarqueeTextView on assignment. A
      // view with this id but of another type throws ClassCastException rather than breaking.
      AlwaysMarqueeTextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      return new ViewTitleBarBinding((ConstraintLayout) rootView, cbCollect, ibClose, ibRolesOption,
          idAvatar, rvRoomTitleMadel, tvRoomId, tvRoomName);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
