/*
 * Binds the room search screen: a LinearLayout root holding a FlexboxLayout, an ImageButton and a
 * history-words LinearLayout. Either inflate overload inflates R.layout.fragment_search_room and
 * forwards to bind, which returns a binding only when all three children are found.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import me.redcircle.yahlla.R;

public final class FragmentSearchRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * FlexboxLayout is a ViewGroup from the Flexbox library that wraps its children onto new lines
   * as space runs out.
   */
  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final ImageButton ibDel;

  @NonNull
  public final LinearLayout llHistoryWords;

  private FragmentSearchRoomBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexbox, @NonNull ImageButton ibDel,
      @NonNull LinearLayout llHistoryWords) {
    this.rootView = rootView;
    this.flexbox = flexbox;
    this.ibDel = ibDel;
    this.llHistoryWords = llHistoryWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false. When it is true, the parent
    // must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_search_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run flexbox, ibDel, then llHistoryWords. If both ibDel and llHistoryWords are
    // missing, id holds the ib_del id when the block exits, and only that name appears in the
    // exception.
    missingId: {
      id = com.calverex.yahlla.R.id.flexbox;
      FlexboxLayout flexbox = rootView.findViewById(id);
      if (flexbox == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ib_del;
      ImageButton ibDel = rootView.findViewById(id);
      if (ibDel == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.ll_historyWords;
      LinearLayout llHistoryWords = rootView.findViewById(id);
      if (llHistoryWords == null) {
        break missingId;
      }

      return new FragmentSearchRoomBinding((LinearLayout) rootView, flexbox, ibDel, llHistoryWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
