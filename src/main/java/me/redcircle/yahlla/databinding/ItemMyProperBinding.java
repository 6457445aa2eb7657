/*
 * Holds typed references to the views of one item_my_proper row: the CardView root, the gift cover
 * image, the gold and switch text, and the time image. An instance comes from inflate, which
 * builds the view tree and passes it on, or from bind, which takes an existing tree and looks up
 * each child by id. bind checks every child before it builds anything, so it either throws or
 * returns an object whose public fields are all non-null.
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

public final class ItemMyProperBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView item;

    @NonNull
    public final ImageView ivGiftCover;

    @NonNull
    public final TextView tvGold;

    @NonNull
    public final TextView tvSwitch;

    @NonNull
    public final ImageView tvTime;

    private ItemMyProperBinding(@NonNull CardView rootView, @NonNull CardView item, @NonNull ImageView ivGiftCover,
            @NonNull TextView tvGold, @NonNull TextView tvSwitch, @NonNull ImageView tvTime) {
        this.rootView = rootView;
        this.item = item;
        this.ivGiftCover = ivGiftCover;
        this.tvGold = tvGold;
        this.tvSwitch = tvSwitch;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyProperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyProperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so it can supply layout params for the root, and false keeps
        // the inflater from attaching it; the next step does the add, so the root is added at most
        // once.
        View root = inflater.inflate(R.layout.item_my_proper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyProperBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The root doubles as the item field, so a root that is not a CardView throws
            // ClassCastException before any child lookup runs.
            CardView item = (CardView) rootView;

            id = R.id.iv_gift_cover;
            ImageView ivGiftCover = rootView.findViewById(id);
            if (ivGiftCover == null) {
                break missingId;
            }

            id = R.id.tv_gold;
            TextView tvGold = rootView.findViewById(id);
            if (tvGold == null) {
                break missingId;
            }

            id = R.id.tv_switch;
            TextView tvSwitch = rootView.findViewById(id);
            if (tvSwitch == null) {
                break missingId;
            }

            id = R.id.tv_time;
            ImageView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // item and the first argument are the same object, so getRoot() and item always return
            // one CardView.
            return new ItemMyProperBinding((CardView) rootView, item, ivGiftCover, tvGold, tvSwitch, tvTime);
        }
        // id still holds the first id that failed, for example iv_gift_cover when every child is
        // absent, and getResourceName turns it into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
