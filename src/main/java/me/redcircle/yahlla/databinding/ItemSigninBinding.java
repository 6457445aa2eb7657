/*
 * Binds one item_signin row, a FrameLayout root, to a CheckBox and a TextView. inflate builds the
 * row and passes it to bind, which looks up both children by id. If either is absent, bind throws
 * and returns no binding.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class ItemSigninBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox icCheck;

    @NonNull
    public final TextView ivIndex;

    private ItemSigninBinding(@NonNull FrameLayout rootView, @NonNull CheckBox icCheck, @NonNull TextView ivIndex) {
        this.rootView = rootView;
        this.icCheck = icCheck;
        this.ivIndex = ivIndex;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSigninBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives the root its layout params; the add below runs only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_signin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSigninBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The CheckBox is checked first, so if both children are gone the message names ic_check.
        missingId: {
            id = R.id.ic_check;
            CheckBox icCheck = rootView.findViewById(id);
            if (icCheck == null) {
                break missingId;
            }

            id = R.id.iv_index;
            // ivIndex must resolve to a TextView or a subclass; an ImageView with this id would
            // throw ClassCastException.
            TextView ivIndex = rootView.findViewById(id);
            if (ivIndex == null) {
                break missingId;
            }

            // The FrameLayout cast of the root runs only after both lookups succeed.
            return new ItemSigninBinding((FrameLayout) rootView, icCheck, ivIndex);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
