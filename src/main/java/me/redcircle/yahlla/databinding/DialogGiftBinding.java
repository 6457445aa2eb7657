package me.redcircle.yahlla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.attach.room.GiftDialogVM;

public final class DialogGiftBinding extends ViewDataBinding {
  @NonNull
  public final TextView cbxGiftAllInRoom;

  @NonNull
  public final Group groupGiftDialogLucky;

  @NonNull
  public final ImageView idQuestion;

  @NonNull
  public final RadioButton idRadioButton1;

  @NonNull
  public final RadioGroup idRadioGroup;

  @NonNull
  public final TextView idSend;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final View idTool1;

  @NonNull
  public final ViewPager idViewPager;

  @NonNull
  public final ImageView ivGiftDialogLuckyQuestion;

  @NonNull
  public final ImageView ivGiftExclusiveRank;

  @NonNull
  public final TextView labelGiftDialogLuckyDesc;

  @NonNull
  public final TextView labelGiftDialogRecharge;

  @NonNull
  public final RecyclerView recyclerView;

  /** The layout's data variable: the gift panel's view model. */
  @Nullable
  protected GiftDialogVM mViewModel;

  private DialogGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cbxGiftAllInRoom,
      @NonNull Group groupGiftDialogLucky,
      @NonNull ImageView idQuestion,
      @NonNull RadioButton idRadioButton1,
      @NonNull RadioGroup idRadioGroup,
      @NonNull TextView idSend,
      @NonNull TextView idTextView,
      @NonNull View idTool1,
      @NonNull ViewPager idViewPager,
      @NonNull ImageView ivGiftDialogLuckyQuestion,
      @NonNull ImageView ivGiftExclusiveRank,
      @NonNull TextView labelGiftDialogLuckyDesc,
      @NonNull TextView labelGiftDialogRecharge,
      @NonNull RecyclerView recyclerView) {
    super(null, rootView, 0);
    this.cbxGiftAllInRoom = cbxGiftAllInRoom;
    this.groupGiftDialogLucky = groupGiftDialogLucky;
    this.idQuestion = idQuestion;
    this.idRadioButton1 = idRadioButton1;
    this.idRadioGroup = idRadioGroup;
    this.idSend = idSend;
    this.idTextView = idTextView;
    this.idTool1 = idTool1;
    this.idViewPager = idViewPager;
    this.ivGiftDialogLuckyQuestion = ivGiftDialogLuckyQuestion;
    this.ivGiftExclusiveRank = ivGiftExclusiveRank;
    this.labelGiftDialogLuckyDesc = labelGiftDialogLuckyDesc;
    this.labelGiftDialogRecharge = labelGiftDialogRecharge;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return (ConstraintLayout) super.getRoot();
  }

  public void setViewModel(@Nullable GiftDialogVM viewModel) {
    this.mViewModel = viewModel;
  }

  @Nullable
  public GiftDialogVM getViewModel() {
    return mViewModel;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cbx_gift_all_in_room;
      TextView cbxGiftAllInRoom = rootView.findViewById(id);
      if (cbxGiftAllInRoom == null) {
        break missingId;
      }

      id = R.id.group_gift_dialog_lucky;
      Group groupGiftDialogLucky = rootView.findViewById(id);
      if (groupGiftDialogLucky == null) {
        break missingId;
      }

      id = R.id.id_question;
      ImageView idQuestion = rootView.findViewById(id);
      if (idQuestion == null) {
        break missingId;
      }

      id = R.id.id_radio_button_1;
      RadioButton idRadioButton1 = rootView.findViewById(id);
      if (idRadioButton1 == null) {
        break missingId;
      }

      id = R.id.id_radio_group;
      RadioGroup idRadioGroup = rootView.findViewById(id);
      if (idRadioGroup == null) {
        break missingId;
      }

      id = R.id.id_send;
      TextView idSend = rootView.findViewById(id);
      if (idSend == null) {
        break missingId;
      }

      id = R.id.id_text_view;
      TextView idTextView = rootView.findViewById(id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.id_tool_1;
      View idTool1 = rootView.findViewById(id);
      if (idTool1 == null) {
        break missingId;
      }

      id = R.id.id_view_pager;
      ViewPager idViewPager = rootView.findViewById(id);
      if (idViewPager == null) {
        break missingId;
      }

      id = R.id.iv_gift_dialog_lucky_question;
      ImageView ivGiftDialogLuckyQuestion = rootView.findViewById(id);
      if (ivGiftDialogLuckyQuestion == null) {
        break missingId;
      }

      id = R.id.iv_gift_exclusive_rank;
      ImageView ivGiftExclusiveRank = rootView.findViewById(id);
      if (ivGiftExclusiveRank == null) {
        break missingId;
      }

      id = R.id.label_gift_dialog_lucky_desc;
      TextView labelGiftDialogLuckyDesc = rootView.findViewById(id);
      if (labelGiftDialogLuckyDesc == null) {
        break missingId;
      }

      id = R.id.label_gift_dialog_recharge;
      TextView labelGiftDialogRecharge = rootView.findViewById(id);
      if (labelGiftDialogRecharge == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogGiftBinding((ConstraintLayout) rootView, cbxGiftAllInRoom, groupGiftDialogLucky, idQuestion, idRadioButton1, idRadioGroup, idSend, idTextView, idTool1, idViewPager, ivGiftDialogLuckyQuestion, ivGiftExclusiveRank, labelGiftDialogLuckyDesc, labelGiftDialogRecharge, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
