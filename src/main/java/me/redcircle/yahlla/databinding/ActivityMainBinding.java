/*
 * Exposes the seven child views of the activity_main layout, among them an RtlViewPager and five
 * TextViews, together with its LinearLayout root. inflate, with or without a parent, ends by
 * calling bind on the new root, and bind may also wrap an existing tree. Construction succeeds
 * only when every id resolves to a view below the root. The first id that does not is reported in
 * a NullPointerException.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.booking.rtlviewpager.RtlViewPager;

import me.redcircle.yahlla.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout must have one at the top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout idTool1;

  @NonNull
  public final RtlViewPager idViewPager;

  @NonNull
  public final TextView tvMainNavigationDiscover;

  @NonNull
  public final TextView tvMainNavigationHome;

  @NonNull
  public final TextView tvMainNavigationMe;

  @NonNull
  public final TextView tvMainNavigationMessage;

  @NonNull
  public final TextView tvMainNavigationUnread;

  /**
   * Only bind calls this, passing views already confirmed non-null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout idTool1,
      @NonNull RtlViewPager idViewPager, @NonNull TextView tvMainNavigationDiscover,
      @NonNull TextView tvMainNavigationHome, @NonNull TextView tvMainNavigationMe,
      @NonNull TextView tvMainNavigationMessage, @NonNull TextView tvMainNavigationUnread) {
    this.rootView = rootView;
    this.idTool1 = idTool1;
    this.idViewPager = idViewPager;
    this.tvMainNavigationDiscover = tvMainNavigationDiscover;
    this.tvMainNavigationHome = tvMainNavigationHome;
    this.tvMainNavigationMe = tvMainNavigationMe;
    this.tvMainNavigationMessage = tvMainNavigationMessage;
    this.tvMainNavigationUnread = tvMainNavigationUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no parent-derived layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, so the inflater returns root itself; a non-null parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The five navigation TextViews are looked up after idTool1 and idViewPager. If
    // tv_main_navigation_me is absent, the lookups for message and unread never run, and id names
    // the me view.
    missingId: {
      id = com.calverex.pan.R.id.id_tool_1;
      ConstraintLayout idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_view_pager;
      RtlViewPager idViewPager = rootView.findViewById(id);
      if (idViewPager == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_main_navigation_discover;
      TextView tvMainNavigationDiscover = rootView.findViewById(id);
      if (tvMainNavigationDiscover == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_main_navigation_home;
      TextView tvMainNavigationHome = rootView.findViewById(id);
      if (tvMainNavigationHome == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_main_navigation_me;
      TextView tvMainNavigationMe = rootView.findViewById(id);
      if (tvMainNavigationMe == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_main_navigation_message;
      TextView tvMainNavigationMessage = rootView.findViewById(id);
      if (tvMainNavigationMessage == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_main_navigation_unread;
      TextView tvMainNavigationUnread = rootView.findViewById(id);
      if (tvMainNavigationUnread == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException if the layout's top element
      // is another type.
      return new ActivityMainBinding((LinearLayout) rootView, idTool1, idViewPager,
          tvMainNavigationDiscover, tvMainNavigationHome, tvMainNavigationMe,
          tvMainNavigationMessage, tvMainNavigationUnread);
    }
    // id holds whichever lookup failed; getResourceName gives its full name, or throws
    // Resources.NotFoundException if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
