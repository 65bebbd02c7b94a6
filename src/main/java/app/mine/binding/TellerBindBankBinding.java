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
  public final ConstraintLayout cardLayout;

  /**
   * The only input of type BankCardEditText, bound to id et_bank_card_number. cardNumberInput is a
   * separate plain EditText bound to et_card_number, so the two must not be confused.
   */
  @NonNull
  public final BankCardEditText bankCardNumberInput;

  @NonNull
  public final EditText cardNumberInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneNumberInput;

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
  public final TextView bankTipText;

  @NonNull
  public final TextView bindBankTitleText;

  @NonNull
  public final TextView cardNumberLabel;

  @NonNull
  public final TextView cardTipText;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView nameTipText;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final TextView phoneTipText;

  /**
   * Eighteen parameters, eleven of them TextView. A change in argument order here or at the call
   * in bind compiles without error but binds fields to the wrong views.
   */
  public TellerBindBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull CheckBox agreementCheck,
      @NonNull ConstraintLayout cardLayout, @NonNull BankCardEditText bankCardNumberInput,
      @NonNull EditText cardNumberInput, @NonNull EditText nameInput,
      @NonNull EditText phoneNumberInput, @NonNull TextView agreementText,
      @NonNull TextView bankCardNumberLabel, @NonNull TextView bankTipText,
      @NonNull TextView bindBankTitleText, @NonNull TextView cardNumberLabel,
      @NonNull TextView cardTipText, @NonNull TextView nameLabel, @NonNull TextView nameTipText,
      @NonNull TextView phoneNumberLabel, @NonNull TextView phoneTipText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.agreementCheck = agreementCheck;
    this.cardLayout = cardLayout;
    this.bankCardNumberInput = bankCardNumberInput;
    this.cardNumberInput = cardNumberInput;
    this.nameInput = nameInput;
    this.phoneNumberInput = phoneNumberInput;
    this.agreementText = agreementText;
    this.bankCardNumberLabel = bankCardNumberLabel;
    this.bankTipText = bankTipText;
    this.bindBankTitleText = bindBankTitleText;
    this.cardNumberLabel = cardNumberLabel;
    this.cardTipText = cardTipText;
    this.nameLabel = nameLabel;
    this.nameTipText = nameTipText;
    this.phoneNumberLabel = phoneNumberLabel;
    this.phoneTipText = phoneTipText;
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
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // The lookup is typed as BankCardEditText. A plain EditText under this id would not match
      // the declared type.
      id = R.id.et_bank_card_number;
      BankCardEditText bankCardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (bankCardNumberInput == null) {
        break missingId;
      }

      id = R.id.et_card_number;
      EditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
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
      TextView bankTipText = ViewBindings.findChildViewById(rootView, id);
      if (bankTipText == null) {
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
      TextView cardTipText = ViewBindings.findChildViewById(rootView, id);
      if (cardTipText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tv_name_tip;
      TextView nameTipText = ViewBindings.findChildViewById(rootView, id);
      if (nameTipText == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_tip;
      TextView phoneTipText = ViewBindings.findChildViewById(rootView, id);
      if (phoneTipText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. Arguments must follow the constructor's
      // parameter order exactly, since many share a type.
      return new TellerBindBankBinding((ConstraintLayout) rootView, confirmButton, agreementCheck,
          cardLayout, bankCardNumberInput, cardNumberInput, nameInput, phoneNumberInput,
          agreementText, bankCardNumberLabel, bankTipText, bindBankTitleText, cardNumberLabel,
          cardTipText, nameLabel, nameTipText, phoneNumberLabel, phoneTipText);
    }
    // Turns the failing numeric id into its resource name, so the exception names the absent view
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
