/*
 * Binds the activity_pk_hall layout to typed references for fourteen child views under a
 * CoordinatorLayout root. Both inflate methods build the view tree and pass its root to bind,
 * which looks each child up by ID in a fixed order and then hands them, with the cast root, to the
 * private constructor. If any lookup returns null, bind throws a NullPointerException naming that
 * resource, so no partial binding is ever returned. The fields are final and set once.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.stx.xmarqueeview.XMarqueeView;

import me.redcircle.yahlla.R;

public final class ActivityPkHallBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type is narrowed from ViewBinding's View to
   * CoordinatorLayout, so callers get the concrete root type without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button bnPkInRoom;

  @NonNull
  public final Button bnPkRoom;

  @NonNull
  public final AppBarLayout idAppbarLayout;

  @NonNull
  public final ConstraintLayout idConstraintLayout;

  @NonNull
  public final Button idSubmit;

  @NonNull
  public final SVGAImageView idSvgView;

  @NonNull
  public final TextView idTitleView;

  @NonNull
  public final TextView idTool1;

  @NonNull
  public final TextView idTool2;

  /**
   * Typed as ConstraintLayout while idTool1 and idTool2 are TextViews; the view under this ID must
   * be a ConstraintLayout or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout idTool3;

  @NonNull
  public final Toolbar idToolBar;

  @NonNull
  public final RecyclerView recyclerViewPk;

  @NonNull
  public final RecyclerView recyclerViewWaiting;

  @NonNull
  public final XMarqueeView viewPkWinner;

  /**
   * Private so that instances come only from bind, after every argument has been checked non-null;
   * it only stores the references.
   */
  private ActivityPkHallBinding(@NonNull CoordinatorLayout rootView, @NonNull Button bnPkInRoom,
      @NonNull Button bnPkRoom, @NonNull AppBarLayout idAppbarLayout,
      @NonNull ConstraintLayout idConstraintLayout, @NonNull Button idSubmit,
      @NonNull SVGAImageView idSvgView, @NonNull TextView idTitleView, @NonNull TextView idTool1,
      @NonNull TextView idTool2, @NonNull ConstraintLayout idTool3, @NonNull Toolbar idToolBar,
      @NonNull RecyclerView recyclerViewPk, @NonNull RecyclerView recyclerViewWaiting,
      @NonNull XMarqueeView viewPkWinner) {
    this.rootView = rootView;
    this.bnPkInRoom = bnPkInRoom;
    this.bnPkRoom = bnPkRoom;
    this.idAppbarLayout = idAppbarLayout;
    this.idConstraintLayout = idConstraintLayout;
    this.idSubmit = idSubmit;
    this.idSvgView = idSvgView;
    this.idTitleView = idTitleView;
    this.idTool1 = idTool1;
    this.idTool2 = idTool2;
    this.idTool3 = idTool3;
    this.idToolBar = idToolBar;
    this.recyclerViewPk = recyclerViewPk;
    this.recyclerViewWaiting = recyclerViewWaiting;
    this.viewPkWinner = viewPkWinner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPkHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPkHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent; a
    // non-null parent still supplies the root's LayoutParams, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_pk_hall, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child ID throws only once the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPkHallBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, for the message below.
    int id;
    // Lookups run in declaration order and leave the block at the first null; if bn_pk_room were
    // absent, id would hold R.id.bn_pk_room and no later ID would be checked.
    missingId: {
      id = R.id.bn_pk_in_room;
      Button bnPkInRoom = rootView.findViewById(id);
      if (bnPkInRoom == null) {
        break missingId;
      }

      id = R.id.bn_pk_room;
      Button bnPkRoom = rootView.findViewById(id);
      if (bnPkRoom == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_appbar_layout;
      AppBarLayout idAppbarLayout = rootView.findViewById(id);
      if (idAppbarLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_constraint_layout;
      ConstraintLayout idConstraintLayout = rootView.findViewById(id);
      if (idConstraintLayout == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_submit;
      Button idSubmit = rootView.findViewById(id);
      if (idSubmit == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_svg_view;
      SVGAImageView idSvgView = rootView.findViewById(id);
      if (idSvgView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_title_view;
      TextView idTitleView = rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      TextView idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_2;
      TextView idTool2 = rootView.findViewById(id);
      if (idTool2 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_3;
      ConstraintLayout idTool3 = rootView.findViewById(id);
      if (idTool3 == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_tool_bar;
      Toolbar idToolBar = rootView.findViewById(id);
      if (idToolBar == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.recycler_view_pk;
      RecyclerView recyclerViewPk = rootView.findViewById(id);
      if (recyclerViewPk == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.recycler_view_waiting;
      RecyclerView recyclerViewWaiting = rootView.findViewById(id);
      if (recyclerViewWaiting == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.view_pk_winner;
      XMarqueeView viewPkWinner = rootView.findViewById(id);
      if (viewPkWinner == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root element is not a CoordinatorLayout.
      return new ActivityPkHallBinding((CoordinatorLayout) rootView, bnPkInRoom, bnPkRoom,
          idAppbarLayout, idConstraintLayout, idSubmit, idSvgView, idTitleView, idTool1, idTool2,
          idTool3, idToolBar, recyclerViewPk, recyclerViewWaiting, viewPkWinner);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the layout
    // ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
