/*
 * Gives typed access to the item_users layout, a CardView whose root doubles as the item field,
 * plus an avatar image and three text views. inflate creates the views and then calls bind. bind
 * casts the root first, then looks up the four children in order, leaving the labelled block with
 * the first id it cannot find so that a single throw at the end can name it.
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

public final class ItemUsersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView item;

  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  private ItemUsersBinding(@NonNull CardView rootView, @NonNull CardView item,
      @NonNull ImageView ivAvater, @NonNull TextView tvAccount, @NonNull TextView tvName,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.item = item;
    this.ivAvater = ivAvater;
    this.tvAccount = tvAccount;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // item is the root view itself, not a child, so item and getRoot() return the same object,
      // and a root that is not a CardView fails here before any lookup.
      CardView item = (CardView) rootView;

      // This id and the tv_name id are read from an R class in another package, so the lookup only
      // succeeds if those values match the ids used in item_users.
      id = com.calverex.yahlla.R.id.iv_avater;
      ImageView ivAvater = rootView.findViewById(id);
      if (ivAvater == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = com.calverex.yahlla.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // All four children were found at this point, and each later step assumes every field is
      // non-null.
      return new ItemUsersBinding((CardView) rootView, item, ivAvater, tvAccount, tvName, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
