/*
 * Binds one item_room_sys_msg row, a ConstraintLayout root, to an AppCompatImageView and an
 * AppCompatTextView. Callers use inflate to build the row from its layout or bind to wrap a tree
 * that already exists. bind finds both children by id and throws on the first one missing, so a
 * returned binding has both fields set.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemRoomSysMsgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView idImageView;

    @NonNull
    public final AppCompatTextView tvMsgRoomContent1;

    private ItemRoomSysMsgBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView idImageView,
            @NonNull AppCompatTextView tvMsgRoomContent1) {
        this.rootView = rootView;
        this.idImageView = idImageView;
        this.tvMsgRoomContent1 = tvMsgRoomContent1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoomSysMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomSysMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for the root's layout params; attaching happens in the next step
        // and only on request.
        View root = inflater.inflate(R.layout.item_room_sys_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRoomSysMsgBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The image is looked up before the text, so when both are absent only id_image_view
        // appears in the message.
        missingId: {
            id = R.id.id_image_view;
            AppCompatImageView idImageView = rootView.findViewById(id);
            if (idImageView == null) {
                break missingId;
            }

            id = R.id.tv_msg_room_content1;
            // The view with this id must be an AppCompatTextView or a subclass; a plain TextView
            // throws ClassCastException on assignment.
            AppCompatTextView tvMsgRoomContent1 = rootView.findViewById(id);
            if (tvMsgRoomContent1 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both children are found.
            return new ItemRoomSysMsgBinding((ConstraintLayout) rootView, idImageView, tvMsgRoomContent1);
        }
        // id still holds the failing lookup here, and getResourceName expands it into a readable
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
