/*
 * Holds typed references to a level panel's views under a RelativeLayout root: a
 * BubbleProgressView, a RelativeLayout container and three TextViews. inflate builds the tree and
 * passes it to bind. bind finds each view by id in a fixed order, then either returns a binding or
 * throws for the first view that is missing.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.weight.BubbleProgressView;

/**
 * A view binding class for the layout file view_level_person.xml.
 */
public final class ViewLevelPersonBinding implements ViewBinding {
  /** The root view of the view_level_person.xml layout file. */
  @NonNull
  private final RelativeLayout rootView;

  /** A view with id progress_bar. */
  @NonNull
  public final BubbleProgressView progressBar;

  /** A view with id rl_content. */
  @NonNull
  public final RelativeLayout rlContent;

  /** A view with id tv_current_level. */
  @NonNull
  public final TextView tvCurrentLevel;

  /** A view with id tv_need_experience. */
  @NonNull
  public final TextView tvNeedExperience;

  /** A view with id tv_next_level. */
  @NonNull
  public final TextView tvNextLevel;

  /**
   * Reached only from bind, after all five children were found non-null.
   */
  private ViewLevelPersonBinding(@NonNull RelativeLayout rootView,
      @NonNull BubbleProgressView progressBar, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvCurrentLevel, @NonNull TextView tvNeedExperience,
      @NonNull TextView tvNextLevel) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rlContent = rlContent;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvNeedExperience = tvNeedExperience;
    this.tvNextLevel = tvNextLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLevelPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLevelPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the new root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_level_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLevelPersonBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched, which the error path below reports.
    int id;
    // A null from any lookup breaks to the throw. For example, if tv_need_experience is missing,
    // progress_bar, rl_content and tv_current_level were already found and id holds
    // R.id.tv_need_experience.
    missingId: {
      id = R.id.progress_bar;
      BubbleProgressView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_current_level;
      TextView tvCurrentLevel = rootView.findViewById(id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_need_experience;
      TextView tvNeedExperience = rootView.findViewById(id);
      if (tvNeedExperience == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      TextView tvNextLevel = rootView.findViewById(id);
      if (tvNextLevel == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout throws
      // ClassCastException after every lookup has succeeded.
      return new ViewLevelPersonBinding((RelativeLayout) rootView, progressBar, rlContent,
          tvCurrentLevel, tvNeedExperience, tvNextLevel);
    }
    // The message carries the id's resource name, in package:type/entry form, rather than the raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
