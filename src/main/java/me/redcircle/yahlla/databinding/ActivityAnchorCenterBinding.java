/*
 * Holds typed references to the views of the anchor center layout: a coordinator root, day and
 * month tab cards with their labels, a title row, a guideline and a view pager. The static inflate
 * methods inflate the layout and hand the root to bind; bind can also wrap a view inflated
 * elsewhere. bind looks up all seven views in field order and returns a binding only when every
 * one is found. Otherwise it throws, naming the first absent view.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.booking.rtlviewpager.RtlViewPager;

import me.redcircle.yahlla.R;

/**
 * 主播中心
 */
public final class ActivityAnchorCenterBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which is what the ViewBinding interface requires.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CardView cardAnchorCenterTabDay;

    @NonNull
    public final CardView cardAnchorCenterTabMonth;

    @NonNull
    public final Guideline guideLine1;

    @NonNull
    public final RtlViewPager idViewPager;

    @NonNull
    public final LinearLayout layoutAnchorCenterTitle;

    @NonNull
    public final TextView tvAnchorCenterTabDay;

    @NonNull
    public final TextView tvAnchorCenterTabMonth;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is ever null.
     */
    private ActivityAnchorCenterBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CardView cardAnchorCenterTabDay, @NonNull CardView cardAnchorCenterTabMonth,
            @NonNull Guideline guideLine1, @NonNull RtlViewPager idViewPager,
            @NonNull LinearLayout layoutAnchorCenterTitle, @NonNull TextView tvAnchorCenterTabDay,
            @NonNull TextView tvAnchorCenterTabMonth) {
        this.rootView = rootView;
        this.cardAnchorCenterTabDay = cardAnchorCenterTabDay;
        this.cardAnchorCenterTabMonth = cardAnchorCenterTabMonth;
        this.guideLine1 = guideLine1;
        this.idViewPager = idViewPager;
        this.layoutAnchorCenterTitle = layoutAnchorCenterTitle;
        this.tvAnchorCenterTabDay = tvAnchorCenterTabDay;
        this.tvAnchorCenterTabMonth = tvAnchorCenterTabMonth;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAnchorCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // This form passes a null parent and no attaching, so the caller must place the returned
        // root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAnchorCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false uses the parent only for layout params. The explicit
        // addView below does the attaching and needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_anchor_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAnchorCenterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookups run in field order and stop at the first view not found; id then names that
        // view. For example, if the month label is missing, the six views before it were found and
        // id is R.id.tv_anchor_center_tab_month.
        missingId: {
            id = R.id.card_anchor_center_tab_day;
            CardView cardAnchorCenterTabDay = rootView.findViewById(id);
            if (cardAnchorCenterTabDay == null) {
                break missingId;
            }

            id = R.id.card_anchor_center_tab_month;
            CardView cardAnchorCenterTabMonth = rootView.findViewById(id);
            if (cardAnchorCenterTabMonth == null) {
                break missingId;
            }

            id = R.id.guide_line_1;
            // The guideline is looked up like any other view, so the layout must give it this id
            // too.
            Guideline guideLine1 = rootView.findViewById(id);
            if (guideLine1 == null) {
                break missingId;
            }

            id = R.id.id_view_pager;
            RtlViewPager idViewPager = rootView.findViewById(id);
            if (idViewPager == null) {
                break missingId;
            }

            id = R.id.layout_anchor_center_title;
            LinearLayout layoutAnchorCenterTitle = rootView.findViewById(id);
            if (layoutAnchorCenterTitle == null) {
                break missingId;
            }

            id = R.id.tv_anchor_center_tab_day;
            TextView tvAnchorCenterTabDay = rootView.findViewById(id);
            if (tvAnchorCenterTabDay == null) {
                break missingId;
            }

            id = R.id.tv_anchor_center_tab_month;
            TextView tvAnchorCenterTabMonth = rootView.findViewById(id);
            if (tvAnchorCenterTabMonth == null) {
                break missingId;
            }

            // The cast requires the root to be a CoordinatorLayout. Any other root type fails
            // here, after all the lookups have passed.
            return new ActivityAnchorCenterBinding((CoordinatorLayout) rootView, cardAnchorCenterTabDay,
                    cardAnchorCenterTabMonth, guideLine1, idViewPager, layoutAnchorCenterTitle,
                    tvAnchorCenterTabDay, tvAnchorCenterTabMonth);
        }
        // getResourceName returns the package:id/entry form, so the message names the exact layout
        // id to search for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
