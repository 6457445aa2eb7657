/*
 * Binds the adapter_id_type layout, whose root is itself the single AppCompatTextView, so
 * idTextView and getRoot() are the same object. Both inflate overloads end in bind, which only
 * checks and casts the root.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterIdTypeBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView idTextView;

  private AdapterIdTypeBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView idTextView) {
    this.rootView = rootView;
    this.idTextView = idTextView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIdTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIdTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the text view itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_id_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIdTypeBinding bind(@NonNull View rootView) {
    // A null cast would not throw, so this check is what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView idTextView = (AppCompatTextView) rootView;

    return new AdapterIdTypeBinding((AppCompatTextView) rootView, idTextView);
  }
}
