/*
 * Gives typed access to the four child views of the wallet layout, whose root is a
 * CoordinatorLayout. Inflation produces the tree, bind finds the app bar, toolbar, view pager and
 * indicator by id, and the private constructor stores them. If a view is absent, bind throws
 * instead, naming the first missing id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityWalletBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout idAppbarLayout;

    @NonNull
    public final Toolbar idToolBar;

    @NonNull
    public final MagicIndicator magicIndicator1;

    @NonNull
    public final RtlViewPager mViewPager1;

    /**
     * Takes the view pager before the indicator, the reverse of the field declaration order. bind
     * passes them in that same order, and their distinct types make the compiler enforce it.
     */
    private ActivityWalletBinding(@NonNull CoordinatorLayout rootView,
                                             @NonNull AppBarLayout idAppbarLayout, @NonNull Toolbar idToolBar,
                                             @NonNull RtlViewPager mViewPager1,
                                             @NonNull MagicIndicator magicIndicator1) {
        this.rootView = rootView;
        this.idAppbarLayout = idAppbarLayout;
        this.idToolBar = idToolBar;
        this.mViewPager1 = mViewPager1;
        this.magicIndicator1 = magicIndicator1;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params; when attachToParent is true it must be
        // non-null for addView to work.
        View root = inflater.inflate(R.layout.activity_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CoordinatorLayout, or the cast below throws ClassCastException.
     */
    @NonNull
    public static ActivityWalletBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups go app bar, toolbar, pager, then indicator; if the toolbar and the indicator are
        // both absent, only the toolbar's id is reported.
        missingId: {
            id = com.calverex.game.R.id.id_appbar_layout;
            AppBarLayout idAppbarLayout = rootView.findViewById(id);
            if (idAppbarLayout == null) {
                break missingId;
            }

            id = com.calverex.game.R.id.id_tool_bar;
            Toolbar idToolBar = rootView.findViewById(id);
            if (idToolBar == null) {
                break missingId;
            }

            id = com.calverex.yahlla.R.id.mViewPager1;
            RtlViewPager mViewPager1 = rootView.findViewById(id);
            if (mViewPager1 == null) {
                break missingId;
            }

            id = com.calverex.yahlla.R.id.magic_indicator1;
            MagicIndicator magicIndicator1 = rootView.findViewById(id);
            if (magicIndicator1 == null) {
                break missingId;
            }

            return new ActivityWalletBinding((CoordinatorLayout) rootView, idAppbarLayout, idToolBar, mViewPager1,
                    magicIndicator1);
        }
        // Turns the failed id into a name for the message; an id these resources do not know makes
        // getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
