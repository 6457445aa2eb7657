/*
 * Binds the include bag gift layout, rooted at a ConstraintLayout with a RecyclerView and a text
 * view. Callers either inflate, which builds the tree and passes it to bind, or bind an existing
 * tree. Either way a binding exists only if both children were found, and its references never
 * change.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class IncludeBagGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBag;

  @NonNull
  public final TextView tvBuy;

  private IncludeBagGiftBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvBag,
      @NonNull TextView tvBuy) {
    this.rootView = rootView;
    this.rvBag = rvBag;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBagGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is unattached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBagGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching returns the layout root for bind. Attaching is done
    // separately, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_bag_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBagGiftBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // rv_bag is looked up before tv_buy, so when both are absent the error names rv_bag.
    missingId: {
      id = R.id.rv_bag;
      RecyclerView rvBag = rootView.findViewById(R.id.rv_bag);
      if (rvBag == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(R.id.tv_buy);
      if (tvBuy == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; otherwise a ClassCastException is thrown here.
      return new IncludeBagGiftBinding((ConstraintLayout) rootView, rvBag, tvBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
