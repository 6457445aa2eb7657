/*
 * Binds one item_official_msg row, a LinearLayout root, to typed references for its time, cover
 * image, description, message container, review and title text, and a divider view. inflate builds
 * the tree from the layout and hands it to bind; bind can also wrap a tree that is already
 * inflated. bind looks up all seven children in a fixed order and throws on the first missing one.
 * It creates the object only after every lookup succeeds, so callers never get a partly filled
 * binding.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemOfficialMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView conversationTime;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final LinearLayout tvMsgContent;

    @NonNull
    public final TextView tvReview;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine;

    private ItemOfficialMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView conversationTime,
            @NonNull ImageView ivCover, @NonNull TextView tvDesc, @NonNull LinearLayout tvMsgContent,
            @NonNull TextView tvReview, @NonNull TextView tvTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.conversationTime = conversationTime;
        this.ivCover = ivCover;
        this.tvDesc = tvDesc;
        this.tvMsgContent = tvMsgContent;
        this.tvReview = tvReview;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOfficialMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOfficialMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent with attachToParent false still gives the root layout
        // params from that parent, while the add happens below only when the caller asks for it.
        View root = inflater.inflate(R.layout.item_official_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOfficialMsgBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The lookups run in field order and id is overwritten before each one. If both tv_desc
        // and tv_review were absent, the block exits after tv_desc fails, so only that first gap
        // is named.
        missingId: {
            id = R.id.conversation_time;
            TextView conversationTime = rootView.findViewById(id);
            if (conversationTime == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_msg_content;
            // The lookup is typed by the variable it is assigned to, so a view with this id must
            // be a LinearLayout; any other widget type throws ClassCastException here, not the
            // missing-view error.
            LinearLayout tvMsgContent = rootView.findViewById(id);
            if (tvMsgContent == null) {
                break missingId;
            }

            id = R.id.tv_review;
            TextView tvReview = rootView.findViewById(id);
            if (tvReview == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all seven children are found, so a root of
            // the wrong type shows up only when no child is missing.
            return new ItemOfficialMsgBinding((LinearLayout) rootView, conversationTime, ivCover, tvDesc,
                    tvMsgContent, tvReview, tvTitle, vLine);
        }
        // getResourceName maps the int id back to its package:type/entry name, so the message
        // names the view and not a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
