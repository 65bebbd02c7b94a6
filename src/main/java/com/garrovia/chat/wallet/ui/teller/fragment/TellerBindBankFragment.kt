/*
 * Collects a bank card number, phone number and name, plus an etCardNumber value when more cards
 * are allowed, and sends them to TellerViewModel for verification. initView reads the MORE_CARD
 * argument first, because it decides whether clCard shows, which fields the submit rule requires
 * and which tip template setBindTip uses. Text watchers keep the confirm button enabled only while
 * every required field has text. A click needs the agreement box checked, then shows a loading
 * dialog and calls verifyWithdrawBankcard. The bankcard state either routes to the code page or
 * shows the server message under the field it names, and the true-name state fills the title tip.
 */
package com.garrovia.chat.wallet.ui.teller.fragment

import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.mine.binding.TellerBindBankBinding
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.dialog.LoadingDialog
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.mine.R
import com.garrovia.chat.wallet.ui.teller.vm.TellerViewModel

class TellerBindBankFragment : BaseFragment<TellerBindBankBinding>() {

    /**
     * Shared by both observers and the submit call, and scoped to this fragment by viewModels.
     */
    val viewModelDelegate by viewModels<TellerViewModel>()
    /**
     * Kept so the response listener can close the dialog that onSubmitClick opened; it is reset to
     * null after dismissal so a dialog is never dismissed twice.
     */
    private var loadingPopup: BasePopupView? = null
    /**
     * Set from the MORE_CARD argument; the value 1 shows clCard, adds etCardNumber to the submit
     * rule and picks the shorter tip template.
     */
    var moreCard: Int = 0

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TellerBindBankBinding {
        return TellerBindBankBinding.inflate(inflater, container, false)
    }

    override fun initObserve() {
        viewModelDelegate.bankcardData.observeState(this) {
            // On success, the typed phone number goes to the code page as the string postcard,
            // along with the countdown taken from the response.
            setSuccessListener { bankResp ->

                AppToast.show(getString(R.string.send_code_success))
                RouterHelper.navigateWithStringPostcard("/login/phoneCode", binding.etPhoneNumber.text.toString()) {
                    it.withInt("SITE_KEY", 13)
                    it.withInt("COUNT_DOWN_KEY", bankResp.countDown!!)
                    it
                }
                // 跳验证码页面
            }
            // Only a VIEW_ERROR code shows a field tip, and showPosition chooses which one. For
            // example, "mobile" puts the message under the phone field and hides the bank and name
            // tips. A null position or any other value leaves all tips unchanged. The loading
            // dialog is closed for every response this listener receives.
            setResponseListener {
                if (it.code == HttpError.VIEW_ERROR.code) {
                    val msg = it.msg
                    it.data?.showPosition?.apply {
                        when (this) {
                            "cardNo" -> {
                                binding.tvBankTip.text = msg
                                binding.tvBankTip.visibility = View.VISIBLE
                                binding.tvPhoneTip.visibility = View.GONE
                                binding.tvNameTip.visibility = View.GONE

                            }

                            "mobile" -> {
                                binding.tvPhoneTip.text = msg
                                binding.tvBankTip.visibility = View.GONE
                                binding.tvPhoneTip.visibility = View.VISIBLE
                                binding.tvNameTip.visibility = View.GONE
                            }

                            "trueName" -> {
                                binding.tvNameTip.text = msg
                                binding.tvBankTip.visibility = View.GONE
                                binding.tvPhoneTip.visibility = View.GONE
                                binding.tvNameTip.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                loadingPopup?.dismiss()
                loadingPopup = null
            }
        }
        viewModelDelegate.trueNameData.observeState(this) {
            setSuccessListener {
                // Builds a text of the form " name idNumber", with a leading space before each
                // part, for insertion into the tip template.
                var realName=" "+it.trueName+" "+it.idNumber
                setBindTip(realName)
            }
        }

    }

    override fun initView() {

        // With no arguments, moreCard stays 0 and clCard keeps its layout visibility.
        arguments?.apply {
            moreCard = getInt("MORE_CARD", 0)
            binding.clCard.visibility = if(moreCard==1) View.VISIBLE else View.GONE
        }

        // Both number fields are limited to a numeric keyboard.
        binding.etPhoneNumber.setInputType(
            InputType.TYPE_CLASS_NUMBER
        )
        binding.etBankCardNumber.setInputType(
            InputType.TYPE_CLASS_NUMBER
        )
        binding.confirmButton.setNonDoubleClickListener {
            onSubmitClick(it)
        }
        binding.agreementCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            onAgreementChecked(buttonView,isChecked)
        }
        binding.agreementText.setNonDoubleClickListener {
            openAgreementPage(it)
        }
        // Each watcher hides its own field's tip as soon as the user edits, so a server message
        // does not outlive the input it referred to, and then re-checks the button.
        binding.etBankCardNumber.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvBankTip.visibility=View.GONE
                updateSubmitState()
            }

        })
        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvPhoneTip.visibility=View.GONE
                updateSubmitState()
            }

        })
        binding.etName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvNameTip.visibility=View.GONE
                updateSubmitState()
            }

        })
        binding.etCardNumber.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvCardTip.visibility=View.GONE
                updateSubmitState()
            }

        })
    }

    /**
     * Requires text in the bank card, phone and name fields, and also in etCardNumber when clCard
     * is visible. For example, with clCard gone and the name empty, the button stays disabled.
     */
    private fun updateSubmitState() {
        var canSubmit=false
        if(binding.clCard.visibility == View.VISIBLE){
            canSubmit = binding.etBankCardNumber.getCardNumber().isNotEmpty() && binding.etPhoneNumber.text.isNotEmpty() && binding.etName.text.isNotEmpty() && binding.etCardNumber.text.isNotEmpty()
        }else{
            canSubmit =  binding.etBankCardNumber.getCardNumber().isNotEmpty() && binding.etPhoneNumber.text.isNotEmpty() && binding.etName.text.isNotEmpty()
        }

        binding.confirmButton.isEnabled=canSubmit
    }

    override fun initData() {
        // Requests the data that trueNameData delivers, so the title tip appears once that data
        // arrives.
        viewModelDelegate.fetchHideRealInfo()
    }

    private fun onSubmitClick(view: View) {

        // When the box is unchecked, the checkbox text is swapped for the
        // teller_i_know_agreement_2 HTML and no request is sent. Checking the box later restores
        // the text through onAgreementChecked.
        if (!binding.agreementCheck.isChecked) {
            binding.agreementCheck.text =
                Html.fromHtml(getString(R.string.teller_i_know_agreement_2))
            return
        }
        // Any earlier dialog is closed before a new one opens. Without an activity, no dialog is
        // shown, but the request is still sent.
        activity?.let { it ->
            loadingPopup?.dismiss()
            loadingPopup = null
            loadingPopup = LoadingDialog.show(it, getString(R.string.info_is_check))
        }
        viewModelDelegate.verifyWithdrawBankcard(binding.etPhoneNumber.text.toString(),
            binding.etBankCardNumber.getCardNumber(), binding.etName.text.toString(),binding.etCardNumber.text.toString())
    }

    private fun setBindTip(realName:String) {
        var tip = getString(R.string.teller_bind_tip_content, "银行卡账号", realName, "银行卡账号")

        // The moreCard template takes only two arguments instead of three.
        if(moreCard==1){
            tip = getString(R.string.teller_bind_tip_content1, "银行卡账号", realName)
        }
        val spannable = SpannableString(tip)

        // Colors characters 10 to 28 red whatever the template or name length, so tip must be at
        // least 28 characters long for setSpan to accept the range.
        spannable.setSpan(ForegroundColorSpan(Color.RED), 10, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The last four characters become the link. For a 40-character tip, the span covers 36 to
        // 40. It is drawn in color_007AFF without an underline, and tapping it starts the chat
        // through WebManager.
        spannable.setSpan(object :
            ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(requireContext(), R.color.color_007AFF)
            }

            override fun onClick(widget: View) {
                WebManager.initMeiqiaChat()
            }
        }, tip.length - 4,  tip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.bindBankTitleText.text = spannable
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.bindBankTitleText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onAgreementChecked( buttonView: CompoundButton, isChecked: Boolean) {
        // Checking the box restores the default text. Unchecking leaves whatever text is currently
        // shown.
        if(isChecked) binding.agreementCheck.setText(R.string.teller_i_know_agreement_1)
    }

    private fun openAgreementPage(view: View){
        // Opens the sharingEconomy H5 URL through WebManager.
        WebManager.openWebPage(H5Url.sharingEconomy)
    }
}
