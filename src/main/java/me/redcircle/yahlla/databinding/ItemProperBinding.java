/*
 * Binds one item_proper row, whose root is a CardView, to typed references for its gift cover
 * image and its buy, give, gold and time text. inflate creates the tree and passes it to bind, and
 * callers holding an inflated tree can call bind directly. bind checks the five children in a
 * fixed order and throws on the first one missing. When it does return, every public field is
 * non-null.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemProperBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView item;

    @NonNull
    public final ImageView ivGiftCover;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvGive;

    @NonNull
    public final TextView tvGold;

    @NonNull
    public final TextView tvTime;

    private ItemProperBinding(@NonNull CardView rootView, @NonNull CardView item, @NonNull ImageView ivGiftCover,
            @NonNull TextView tvBuy, @NonNull TextView tvGive, @NonNull TextView tvGold, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.item = item;
        this.ivGiftCover = ivGiftCover;
        this.tvBuy = tvBuy;
        this.tvGive = tvGive;
        this.tvGold = tvGold;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params for the root but is not attached to here; the explicit
        // add that follows keeps attaching under the caller's control.
        View root = inflater.inflate(R.layout.item_proper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProperBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The root is cast to CardView before any lookup, so a root of another type fails with
            // ClassCastException even when every child id is present.
            CardView item = (CardView) rootView;

            id = R.id.iv_gift_cover;
            ImageView ivGiftCover = rootView.findViewById(id);
            if (ivGiftCover == null) {
                break missingId;
            }

            id = R.id.tv_buy;
            TextView tvBuy = rootView.findViewById(id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tv_give;
            TextView tvGive = rootView.findViewById(id);
            if (tvGive == null) {
                break missingId;
            }

            id = R.id.tv_gold;
            TextView tvGold = rootView.findViewById(id);
            if (tvGold == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // item and the first argument are the same CardView, so getRoot() and item refer to
            // one view.
            return new ItemProperBinding((CardView) rootView, item, ivGiftCover, tvBuy, tvGive, tvGold, tvTime);
        }
        // Control reaches here only through a break, with id holding the first failed lookup, for
        // example tv_buy when the buy and give views are both absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
