/*
 * Binds one item_room_online row, a FrameLayout root, to its avatar image and a selection view.
 * inflate creates the tree and passes it to bind, which finds both children by id. If either child
 * is missing, bind throws instead of building the object.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemRoomOnlineBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivAvater;

    @NonNull
    public final View vSelected;

    private ItemRoomOnlineBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvater, @NonNull View vSelected) {
        this.rootView = rootView;
        this.ivAvater = ivAvater;
        this.vSelected = vSelected;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoomOnlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params for the root, and the add below happens only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_room_online, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRoomOnlineBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The avatar is checked first, so when both children are missing the message names
        // iv_avater.
        missingId: {
            id = R.id.iv_avater;
            ImageView ivAvater = rootView.findViewById(id);
            if (ivAvater == null) {
                break missingId;
            }

            id = R.id.v_selected;
            // vSelected is typed as a plain View, so any widget with this id is accepted.
            View vSelected = rootView.findViewById(id);
            if (vSelected == null) {
                break missingId;
            }

            // The FrameLayout cast comes last, after both lookups have passed.
            return new ItemRoomOnlineBinding((FrameLayout) rootView, ivAvater, vSelected);
        }
        // getResourceName turns the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
