/*
 * Holds typed references to the views of the aristocracy layout. These are a constraint root, a
 * tab layout, an inner constraint layout, a view pager, an animated medal image, a top background
 * image, and buy, daily, give and price text views. The static inflate methods inflate the layout
 * and pass the root to bind; bind can also wrap a view inflated elsewhere. bind finds all nine
 * views in field order, then either builds the binding or throws naming the first one missing.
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

import com.booking.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;

public final class ActivityAristocracyBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which the ViewBinding interface requires; all other views are
     * public final fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout idTabLayout;

    @NonNull
    public final ConstraintLayout idTool1;

    @NonNull
    public final RtlViewPager idViewPager;

    @NonNull
    public final SVGAImageView ivAristocracyMedal;

    @NonNull
    public final ImageView ivAristocracyTopBg;

    @NonNull
    public final TextView tvAristocracyBuy;

    @NonNull
    public final TextView tvAristocracyDaily;

    @NonNull
    public final TextView tvAristocracyGive;

    @NonNull
    public final TextView tvAristocracyPrice;

    /**
     * Private and called only from bind, once all nine lookups have returned non-null views.
     */
    private ActivityAristocracyBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout idTabLayout, @NonNull ConstraintLayout idTool1,
            @NonNull RtlViewPager idViewPager, @NonNull SVGAImageView ivAristocracyMedal,
            @NonNull ImageView ivAristocracyTopBg, @NonNull TextView tvAristocracyBuy,
            @NonNull TextView tvAristocracyDaily, @NonNull TextView tvAristocracyGive,
            @NonNull TextView tvAristocracyPrice) {
        this.rootView = rootView;
        this.idTabLayout = idTabLayout;
        this.idTool1 = idTool1;
        this.idViewPager = idViewPager;
        this.ivAristocracyMedal = ivAristocracyMedal;
        this.ivAristocracyTopBg = ivAristocracyTopBg;
        this.tvAristocracyBuy = tvAristocracyBuy;
        this.tvAristocracyDaily = tvAristocracyDaily;
        this.tvAristocracyGive = tvAristocracyGive;
        this.tvAristocracyPrice = tvAristocracyPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAristocracyBinding inflate(@NonNull LayoutInflater inflater) {
        // This form inflates with no parent and no attaching, so the caller must place the
        // returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAristocracyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached so the parent only supplies layout params.
        // addView then attaches it when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_aristocracy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAristocracyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every step writes id before its lookup, so a break leaves id on the view that failed.
        // For example, if only the price text is absent, the first eight lookups succeed and id is
        // R.id.tv_aristocracy_price.
        missingId: {
            id = R.id.id_tab_layout;
            TabLayout idTabLayout = rootView.findViewById(id);
            if (idTabLayout == null) {
                break missingId;
            }

            id = R.id.id_tool_1;
            ConstraintLayout idTool1 = rootView.findViewById(id);
            if (idTool1 == null) {
                break missingId;
            }

            id = R.id.id_view_pager;
            RtlViewPager idViewPager = rootView.findViewById(id);
            if (idViewPager == null) {
                break missingId;
            }

            id = R.id.iv_aristocracy_medal;
            // findViewById's result is cast to the declared type on assignment, so a different
            // view type at this id fails with ClassCastException rather than reaching the null
            // check.
            SVGAImageView ivAristocracyMedal = rootView.findViewById(id);
            if (ivAristocracyMedal == null) {
                break missingId;
            }

            id = R.id.iv_aristocracy_top_bg;
            ImageView ivAristocracyTopBg = rootView.findViewById(id);
            if (ivAristocracyTopBg == null) {
                break missingId;
            }

            id = R.id.tv_aristocracy_buy;
            TextView tvAristocracyBuy = rootView.findViewById(id);
            if (tvAristocracyBuy == null) {
                break missingId;
            }

            id = R.id.tv_aristocracy_daily;
            TextView tvAristocracyDaily = rootView.findViewById(id);
            if (tvAristocracyDaily == null) {
                break missingId;
            }

            id = R.id.tv_aristocracy_give;
            TextView tvAristocracyGive = rootView.findViewById(id);
            if (tvAristocracyGive == null) {
                break missingId;
            }

            id = R.id.tv_aristocracy_price;
            TextView tvAristocracyPrice = rootView.findViewById(id);
            if (tvAristocracyPrice == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a ConstraintLayout.
            return new ActivityAristocracyBinding((ConstraintLayout) rootView, idTabLayout, idTool1,
                    idViewPager, ivAristocracyMedal, ivAristocracyTopBg, tvAristocracyBuy,
                    tvAristocracyDaily, tvAristocracyGive, tvAristocracyPrice);
        }
        // The id becomes a package:id/entry resource name, so the exception message names the
        // exact view id the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
