/*
 * Binds the adapter_id_store layout: a LinearLayout root with a submit text view, two more text
 * views, an image and a time text view. bind finds each by id in a fixed order and throws, naming
 * the id, at the first one absent. Both inflate overloads end in bind, so all five fields of an
 * instance are non-null.
 */
package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import me.redcircle.yahlla.R;

public final class AdapterIdStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idSubmit;

  @NonNull
  public final AppCompatTextView idTextView;

  @NonNull
  public final AppCompatImageView idTool1;

  @NonNull
  public final TextView idUserAccount;

  @NonNull
  public final TextView tvAdapterIdStoreTime;

  private AdapterIdStoreBinding(@NonNull LinearLayout rootView, @NonNull TextView idSubmit,
      @NonNull AppCompatTextView idTextView, @NonNull AppCompatImageView idTool1,
      @NonNull TextView idUserAccount, @NonNull TextView tvAdapterIdStoreTime) {
    this.rootView = rootView;
    this.idSubmit = idSubmit;
    this.idTextView = idTextView;
    this.idTool1 = idTool1;
    this.idUserAccount = idUserAccount;
    this.tvAdapterIdStoreTime = tvAdapterIdStoreTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIdStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIdStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the LinearLayout, not parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_id_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIdStoreBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Because id is written before each search, a break reports the view that failed. With submit,
    // text and tool views present but idUserAccount absent, the message names id_user_account and
    // the time view is not searched.
    missingId: {
      id = com.calverex.pan.R.id.id_submit;
      TextView idSubmit = (TextView) rootView.findViewById(id);
      if (idSubmit == null) {
        break missingId;
      }

      id = com.calverex.game.R.id.id_text_view;
      AppCompatTextView idTextView = (AppCompatTextView) rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_tool_1;
      // Here the view under id_tool_1 must be an AppCompatImageView, while other layouts bind the
      // same id as a plain View. Each layout fixes the type its binding casts to.
      AppCompatImageView idTool1 = (AppCompatImageView) rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = com.calverex.pan.R.id.id_user_account;
      TextView idUserAccount = (TextView) rootView.findViewById(id);
      if (idUserAccount == null) {
        break missingId;
      }

      id = R.id.tv_adapter_id_store_time;
      TextView tvAdapterIdStoreTime = (TextView) rootView.findViewById(id);
      if (tvAdapterIdStoreTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AdapterIdStoreBinding((LinearLayout) rootView, idSubmit, idTextView, idTool1,
          idUserAccount, tvAdapterIdStoreTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
