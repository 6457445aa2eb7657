package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import me.redcircle.yahlla.R;

public final class FragmentBagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idLinerLayout;

  @NonNull
  public final ViewPager idViewPager;

  private FragmentBagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idLinerLayout,
      @NonNull ViewPager idViewPager) {
    this.rootView = rootView;
    this.idLinerLayout = idLinerLayout;
    this.idViewPager = idViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBagBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.id_liner_layout;
      LinearLayout idLinerLayout = rootView.findViewById(id);
      if (idLinerLayout == null) {
        break missingId;
      }

      id = R.id.id_view_pager;
      ViewPager idViewPager = rootView.findViewById(id);
      if (idViewPager == null) {
        break missingId;
      }

      return new FragmentBagBinding((LinearLayout) rootView, idLinerLayout, idViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
