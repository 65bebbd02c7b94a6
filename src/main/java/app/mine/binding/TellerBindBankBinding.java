/*
 * Gives typed, final references to the seventeen required views of the fragment_teller_bind_bank
 * layout: a confirm button, an agreement checkbox, a nested card layout, four text inputs, and
 * labels and tip texts for each input. Both inflate overloads build the view tree and hand the
 * root to bind. bind resolves every child by id in a fixed order and passes them, in the same
 * order, to the constructor. Any absent view makes bind throw, naming the first one missing. The
 * root must be a ConstraintLayout.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.mine.R;
import com.garrovia.chat.wallet.ui.teller.BankCardEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TellerBindBankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a plain Button and bound to id btn_ok. A subclass in the layout still fits, but a
   * non-Button view does not.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CheckBox agreementCheck;

  /**
   * A ConstraintLayout nested under rootView with id clCard. It is not the root even though it
   * shares the root's type.
   */
  @NonNull
  public final ConstraintLayout clCard;

  /**
   * The only input of type BankCardEditText, bound to id et_bank_card_number. etCardNumber is a
   * separate plain EditText bound to et_card_number, so the two must not be confused.
   */
  @NonNull
  public final BankCardEditText etBankCardNumber;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * From here on, ten fields share the TextView type. Each label (tv_name, tv_card_number and so
   * on) pairs with a tip text (tv_name_tip, tv_card_tip and so on), and only bind ties each field
   * to its id.
   */
  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView bankCardNumberLabel;

  @NonNull
  public final TextView tvBankTip;

  @NonNull
  public final TextView bindBankTitleText;

  @NonNull
  public final TextView cardNumberLabel;

  @NonNull
  public final TextView tvCardTip;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final TextView tvPhoneTip;

  /**
   * Eighteen parameters, eleven of them TextView. A change in argument order here or at the call
   * in bind compiles without error but binds fields to the wrong views.
   */
  public TellerBindBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull CheckBox agreementCheck,
      @NonNull ConstraintLayout clCard, @NonNull BankCardEditText etBankCardNumber,
      @NonNull EditText etCardNumber, @NonNull EditText etName,
      @NonNull EditText etPhoneNumber, @NonNull TextView agreementText,
      @NonNull TextView bankCardNumberLabel, @NonNull TextView tvBankTip,
      @NonNull TextView bindBankTitleText, @NonNull TextView cardNumberLabel,
      @NonNull TextView tvCardTip, @NonNull TextView nameLabel, @NonNull TextView tvNameTip,
      @NonNull TextView phoneNumberLabel, @NonNull TextView tvPhoneTip) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.agreementCheck = agreementCheck;
    this.clCard = clCard;
    this.etBankCardNumber = etBankCardNumber;
    this.etCardNumber = etCardNumber;
    this.etName = etName;
    this.etPhoneNumber = etPhoneNumber;
    this.agreementText = agreementText;
    this.bankCardNumberLabel = bankCardNumberLabel;
    this.tvBankTip = tvBankTip;
    this.bindBankTitleText = bindBankTitleText;
    this.cardNumberLabel = cardNumberLabel;
    this.tvCardTip = tvCardTip;
    this.nameLabel = nameLabel;
    this.tvNameTip = tvNameTip;
    this.phoneNumberLabel = phoneNumberLabel;
    this.tvPhoneTip = tvPhoneTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TellerBindBankBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied when the tree is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TellerBindBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_teller_bind_bank with attachToRoot false, so the layout root is returned.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_teller_bind_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TellerBindBankBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Seventeen lookups run in this order and the first null one ends the block. For example, if
      // et_name and tv_name are both absent, only et_name is reported.
      id = R.id.btn_ok;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox agreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.clCard;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      // The lookup is typed as BankCardEditText. A plain EditText under this id would not match
      // the declared type.
      id = R.id.et_bank_card_number;
      BankCardEditText etBankCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBankCardNumber == null) {
        break missingId;
      }

      id = R.id.et_card_number;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_number;
      TextView bankCardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankCardNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_bank_tip;
      TextView tvBankTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTip == null) {
        break missingId;
      }

      id = R.id.tv_bind_bank_title;
      TextView bindBankTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bindBankTitleText == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView cardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_card_tip;
      TextView tvCardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tv_name_tip;
      TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_tip;
      TextView tvPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTip == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. Arguments must follow the constructor's
      // parameter order exactly, since many share a type.
      return new TellerBindBankBinding((ConstraintLayout) rootView, confirmButton, agreementCheck,
          clCard, etBankCardNumber, etCardNumber, etName, etPhoneNumber,
          agreementText, bankCardNumberLabel, tvBankTip, bindBankTitleText, cardNumberLabel,
          tvCardTip, nameLabel, tvNameTip, phoneNumberLabel, tvPhoneTip);
    }
    // Turns the failing numeric id into its resource name, so the exception names the absent view
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
