/*
 * Wraps the inflated search-user layout and gives typed references to its root LinearLayout and
 * three child views. Callers either inflate, which builds the view tree and then hands it to bind,
 * or call bind directly on an existing tree. bind looks each child up once, and the references
 * stay fixed in final fields for the life of the binding.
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

public final class FragmentSearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flexbox1;

  @NonNull
  public final ImageButton ibDel1;

  @NonNull
  public final LinearLayout llHistoryWords1;

  private FragmentSearchUserBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexbox1, @NonNull ImageButton ibDel1,
      @NonNull LinearLayout llHistoryWords1) {
    this.rootView = rootView;
    this.flexbox1 = flexbox1;
    this.ibDel1 = ibDel1;
    this.llHistoryWords1 = llHistoryWords1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params while
    // still returning the layout's own root, which bind needs. Attaching happens separately, and
    // asking for it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchUserBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Ids are checked in declaration order, so if both flexbox1 and ib_del1 are absent the error
    // names flexbox1.
    missingId: {
      id = R.id.flexbox1;
      FlexboxLayout flexbox1 = rootView.findViewById(R.id.flexbox1);
      if (flexbox1 == null) {
        break missingId;
      }

      id = R.id.ib_del1;
      ImageButton ibDel1 = rootView.findViewById(R.id.ib_del1);
      if (ibDel1 == null) {
        break missingId;
      }

      id = R.id.ll_historyWords1;
      LinearLayout llHistoryWords1 = rootView.findViewById(R.id.ll_historyWords1);
      if (llHistoryWords1 == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; any other type fails here with a
      // ClassCastException.
      return new FragmentSearchUserBinding((LinearLayout) rootView, flexbox1, ibDel1,
          llHistoryWords1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
