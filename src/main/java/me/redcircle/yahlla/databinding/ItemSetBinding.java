/*
 * Binds one item_set row, a LinearLayout root, to twelve typed child views. They include
 * FrameLayout containers, several ImageView slots, two SVGAImageView players from the svgaplayer
 * library, the app's own WaveView, a ProgressBar and two TextViews. inflate builds the tree from
 * the layout and passes it to bind, which can also wrap a tree inflated elsewhere. bind resolves
 * the twelve children in the fixed order of its steps and throws on the first missing one. So a
 * returned binding always has all twelve fields set, and the error message always names exactly
 * one id.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.weight.WaveView;

public final class ItemSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flGamePanel;

    @NonNull
    public final ImageView idAvatar;

    @NonNull
    public final FrameLayout idFrameLayout;

    @NonNull
    public final ImageView ivAdapterSeatNobleBadge;

    @NonNull
    public final ImageView ivMicFlag;

    @NonNull
    public final SVGAImageView ivSeatFace;

    @NonNull
    public final SVGAImageView ivSeatSvg;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final WaveView mAvaterWaveView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvAdapterRoomSeatCharm;

    @NonNull
    public final TextView tvSetNumber;

    private ItemSetBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flGamePanel,
            @NonNull ImageView idAvatar, @NonNull FrameLayout idFrameLayout,
            @NonNull ImageView ivAdapterSeatNobleBadge, @NonNull ImageView ivMicFlag, @NonNull SVGAImageView ivSeatFace,
            @NonNull SVGAImageView ivSeatSvg, @NonNull ImageView ivState, @NonNull WaveView mAvaterWaveView,
            @NonNull ProgressBar progressBar, @NonNull TextView tvAdapterRoomSeatCharm, @NonNull TextView tvSetNumber) {
        this.rootView = rootView;
        this.flGamePanel = flGamePanel;
        this.idAvatar = idAvatar;
        this.idFrameLayout = idFrameLayout;
        this.ivAdapterSeatNobleBadge = ivAdapterSeatNobleBadge;
        this.ivMicFlag = ivMicFlag;
        this.ivSeatFace = ivSeatFace;
        this.ivSeatSvg = ivSeatSvg;
        this.ivState = ivState;
        this.mAvaterWaveView = mAvaterWaveView;
        this.progressBar = progressBar;
        this.tvAdapterRoomSeatCharm = tvAdapterRoomSeatCharm;
        this.tvSetNumber = tvSetNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params for the root, but attachToParent false keeps the
        // inflater from adding it; the explicit add below runs only when the caller asks for it.
        View root = inflater.inflate(R.layout.item_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSetBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Each step overwrites id before its lookup, so the order of steps decides what gets
        // reported. If both id_frame_layout and iv_state were missing, the block would exit at the
        // third step and the message would name id_frame_layout only.
        missingId: {
            id = R.id.fl_game_panel;
            FrameLayout flGamePanel = rootView.findViewById(id);
            if (flGamePanel == null) {
                break missingId;
            }

            id = R.id.id_avatar;
            ImageView idAvatar = rootView.findViewById(id);
            if (idAvatar == null) {
                break missingId;
            }

            id = R.id.id_frame_layout;
            FrameLayout idFrameLayout = rootView.findViewById(id);
            if (idFrameLayout == null) {
                break missingId;
            }

            id = R.id.iv_adapter_seat_noble_badge;
            ImageView ivAdapterSeatNobleBadge = rootView.findViewById(id);
            if (ivAdapterSeatNobleBadge == null) {
                break missingId;
            }

            id = R.id.iv_mic_flag;
            ImageView ivMicFlag = rootView.findViewById(id);
            if (ivMicFlag == null) {
                break missingId;
            }

            id = R.id.iv_seat_face;
            // findViewById infers its return type from the variable, so the view with this id must
            // be an SVGAImageView or a subclass; any other type throws ClassCastException here,
            // not the missing-view error.
            SVGAImageView ivSeatFace = rootView.findViewById(id);
            if (ivSeatFace == null) {
                break missingId;
            }

            id = R.id.iv_seat_svg;
            SVGAImageView ivSeatSvg = rootView.findViewById(id);
            if (ivSeatSvg == null) {
                break missingId;
            }

            id = R.id.iv_state;
            ImageView ivState = rootView.findViewById(id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.mAvaterWaveView;
            // The same typed rule applies to the app's WaveView class: the view behind this id has
            // to be a WaveView instance.
            WaveView mAvaterWaveView = rootView.findViewById(id);
            if (mAvaterWaveView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // A ProgressBar is required here as well; a missing one stops binding even though
            // every earlier child was found.
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_adapter_room_seat_charm;
            TextView tvAdapterRoomSeatCharm = rootView.findViewById(id);
            if (tvAdapterRoomSeatCharm == null) {
                break missingId;
            }

            id = R.id.tv_set_number;
            TextView tvSetNumber = rootView.findViewById(id);
            if (tvSetNumber == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all twelve lookups succeed, so a root of
            // the wrong type surfaces only when no child is missing.
            return new ItemSetBinding((LinearLayout) rootView, flGamePanel, idAvatar, idFrameLayout,
                    ivAdapterSeatNobleBadge, ivMicFlag, ivSeatFace, ivSeatSvg, ivState, mAvaterWaveView, progressBar,
                    tvAdapterRoomSeatCharm, tvSetNumber);
        }
        // Reached only through a break; getResourceName converts the id of the first missing child
        // into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
