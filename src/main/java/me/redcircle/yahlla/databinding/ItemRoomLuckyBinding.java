/*
 * Binds one item_room_lucky row, a ConstraintLayout root, to typed references for a LinearLayout
 * and three AppCompatImageView number slots. inflate builds the tree from the layout and hands it
 * to bind; bind also accepts a tree inflated elsewhere. bind looks the children up in the order of
 * the fields, and the first missing one stops it with an exception. An instance exists only when
 * all four children were found.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemRoomLuckyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout idLinerLayout;

    @NonNull
    public final AppCompatImageView ivNumber1;

    @NonNull
    public final AppCompatImageView ivNumber2;

    @NonNull
    public final AppCompatImageView ivNumber3;

    private ItemRoomLuckyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout idLinerLayout,
            @NonNull AppCompatImageView ivNumber1, @NonNull AppCompatImageView ivNumber2,
            @NonNull AppCompatImageView ivNumber3) {
        this.rootView = rootView;
        this.idLinerLayout = idLinerLayout;
        this.ivNumber1 = ivNumber1;
        this.ivNumber2 = ivNumber2;
        this.ivNumber3 = ivNumber3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoomLuckyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomLuckyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false the inflater only borrows the parent's layout params, so the
        // explicit add below is the only place the root is attached.
        View root = inflater.inflate(R.layout.item_room_lucky, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRoomLuckyBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Each step stores its id before the lookup, so the value left in id when the block breaks
        // is always that of the failing child.
        missingId: {
            id = R.id.id_liner_layout;
            LinearLayout idLinerLayout = rootView.findViewById(id);
            if (idLinerLayout == null) {
                break missingId;
            }

            id = R.id.iv_number1;
            // The three number slots must be AppCompatImageView or a subclass; a plain view with
            // the same id throws ClassCastException on assignment.
            AppCompatImageView ivNumber1 = rootView.findViewById(id);
            if (ivNumber1 == null) {
                break missingId;
            }

            id = R.id.iv_number2;
            AppCompatImageView ivNumber2 = rootView.findViewById(id);
            if (ivNumber2 == null) {
                break missingId;
            }

            id = R.id.iv_number3;
            AppCompatImageView ivNumber3 = rootView.findViewById(id);
            if (ivNumber3 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all four lookups succeed, so a
            // wrong root type is reported after any missing child.
            return new ItemRoomLuckyBinding((ConstraintLayout) rootView, idLinerLayout, ivNumber1, ivNumber2, ivNumber3);
        }
        // Reached only through a break, for example with iv_number2 in id when only that slot is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
