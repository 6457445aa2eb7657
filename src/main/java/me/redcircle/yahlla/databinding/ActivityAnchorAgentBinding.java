/*
 * Holds typed references to the views of the anchor agent layout: a coordinator root with an app
 * bar, a title text, a toolbar and a recycler list. Callers inflate through one of the static
 * inflate methods, or wrap an already inflated view with bind. Both paths end in bind, which looks
 * up every required view and either returns a binding or fails, naming the first view it could not
 * find.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.redcircle.yahlla.R;

/**
 * 代理
 */
public final class ActivityAnchorAgentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout idAppbarLayout;

    @NonNull
    public final TextView idTitleView;

    @NonNull
    public final Toolbar idToolBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so bind is the only way to get an instance, and its lookups ensure every field is
     * non-null.
     */
    private ActivityAnchorAgentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout idAppbarLayout,
            @NonNull TextView idTitleView, @NonNull Toolbar idToolBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.idAppbarLayout = idAppbarLayout;
        this.idTitleView = idTitleView;
        this.idToolBar = idToolBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAnchorAgentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAnchorAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_anchor_agent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAnchorAgentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores the id before the lookup, so when a lookup returns null the break
        // leaves id holding the missing view's id.
        missingId: {
            id = R.id.id_appbar_layout;
            AppBarLayout idAppbarLayout = rootView.findViewById(id);
            if (idAppbarLayout == null) {
                break missingId;
            }

            id = R.id.id_title_view;
            TextView idTitleView = rootView.findViewById(id);
            if (idTitleView == null) {
                break missingId;
            }

            id = R.id.id_tool_bar;
            Toolbar idToolBar = rootView.findViewById(id);
            if (idToolBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CoordinatorLayout.
            return new ActivityAnchorAgentBinding((CoordinatorLayout) rootView, idAppbarLayout,
                    idTitleView, idToolBar, recyclerView);
        }
        // Turns the id into its full resource name for the exception message. For example, if the
        // title view is absent the message ends with the package name followed by
        // :id/id_title_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
