/*
 * Settings screen for the message charge price, the voice and video call prices and the switches
 * that turn each call type on or off. When viewModel.permissionSetState reports success, the
 * response is kept in permissionSetResponse and updateViews copies it into the views. User
 * changes, whether a switch toggle or a price picked in a SingleSelectorDialog, are handed to
 * setSubmitListener as a lambda that sets one field. The switch listeners are attached in
 * initListener before any response arrives, so the isPressed check is what keeps updateViews' own
 * isChecked assignments from being submitted.
 */
package com.garrovia.chat.mine.ui.permissionset.view

import android.view.View
import app.mine.binding.PermissionSetBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.SingleSelectorDialog
import com.garrovia.chat.common.net.entity.PermissionSetResponse
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.ClickThrottle
import com.garrovia.chat.mine.R

@Route(path = "/messgae/setting")
class PermissionSetActivity : BasePermissionActivity<PermissionSetBinding>() {

    /**
     * Stays null until the first successful load, so the price rows do nothing before then. Price
     * picks also write their chosen id back here, so reopening a dialog preselects the latest
     * choice.
     */
    var permissionSetResponse: PermissionSetResponse? = null

    override fun initView() {
        // This activity is the click listener, and onClick tells the three price rows apart.
        binding.msgChargePrice.setOnClickListener(this)
        binding.audioCallPrice.setOnClickListener(this)
        binding.videoCallPrice.setOnClickListener(this)
    }

    override fun initListener() {
        // Turning the switch off dims the voice price row to 0.4 alpha and disables it, so its
        // price cannot be edited while calls are off.
        binding.audioCallSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.audioCallPrice.alpha = 1f
                binding.audioCallPrice.isEnabled = true
            } else {
                // Only a tap toasts; updateViews also unchecks the switch when loading.
                if (buttonView.isPressed) AppToast.show(getString(R.string.close_audio_call_hint))
                binding.audioCallPrice.alpha = 0.4f
                binding.audioCallPrice.isEnabled = false
            }
            // Only submit changes made by the user, not ones set from the response
            if (buttonView.isPressed) {
                // The lambda sets a single flag, 1 for on and 0 for off.
                setSubmitListener {
                    enableVoiceCall = if (isChecked) 1 else 0
                }
            }
        }

        // Same dimming and enabling rule as the voice switch, applied to the video price row.
        binding.videoCallSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.videoCallPrice.alpha = 1f
                binding.videoCallPrice.isEnabled = true
            } else {
                // Only a tap toasts; updateViews also unchecks the switch when loading.
                if (buttonView.isPressed) AppToast.show(getString(R.string.close_audio_call_hint))
                binding.videoCallPrice.alpha = 0.4f
                binding.videoCallPrice.isEnabled = false
            }
            if (buttonView.isPressed) {
                setSubmitListener {
                    enableVideoCall = if (isChecked) 1 else 0
                }
            }
        }

        // Only the success branch is handled here, and each success replaces the stored response
        // and redraws everything.
        viewModel.permissionSetState.observeState(this) {
            setSuccessListener {
                permissionSetResponse = it
                updateViews()
            }
        }
    }

    /**
     * Any nonzero flag counts as enabled, so a value of 2 checks the switch just as 1 does. Alpha
     * and enabled are set here as well because assigning isChecked only fires the switch listener
     * when the checked state actually changes.
     */
    fun updateViews() {
        permissionSetResponse?.let {
            binding.msgChargePrice.content = it.messageChargePrice
            binding.msgChargePrice.setContentBold(true)
            binding.audioCallPrice.content = it.voiceCallPrice
            binding.audioCallPrice.setContentBold(true)
            binding.audioCallSwitch.isChecked = it.isEnableVoiceCall != 0
            if (binding.audioCallSwitch.isChecked) {
                binding.audioCallPrice.alpha = 1f
                binding.audioCallPrice.isEnabled = true
            } else {
                binding.audioCallPrice.alpha = 0.4f
                binding.audioCallPrice.isEnabled = false
            }
            binding.videoCallPrice.content = it.videoCallPrice
            binding.videoCallPrice.setContentBold(true)
            binding.videoCallSwitch.isChecked = it.isEnableVideoCall != 0
            if (binding.videoCallSwitch.isChecked) {
                binding.videoCallPrice.alpha = 1f
                binding.videoCallPrice.isEnabled = true
            } else {
                binding.videoCallPrice.alpha = 0.4f
                binding.videoCallPrice.isEnabled = false
            }
        }
    }

    /**
     * Rapid repeat taps are dropped before any dialog opens. The when branches match by the view
     * instance itself.
     */
    override fun onClick(v: View?) {
        if (ClickThrottle.isRapidClick()) {
            return
        }
        when (v) {
            binding.msgChargePrice -> {
                // Evaluates to null when the response or its price list is null, and then no
                // dialog opens.
                var labels = permissionSetResponse?.messagePriceDist?.map {
                    it.name
                }?.toMutableList()
                labels?.let {
                    // The preselected label is the entry whose id, as a string, equals
                    // messageChargePriceId. For example, id 3 matches "3". If nothing matches,
                    // nothing is preselected.
                    SingleSelectorDialog.show(
                        context = this,
                        title = getString(R.string.msg_price),
                        sure = getString(R.string.confirm),
                        defaultValue = permissionSetResponse?.messagePriceDist?.firstOrNull { permissionSetResponse?.messageChargePriceId == it.id.toString() }?.name,
                        list = it,
                        onSelected = { value ->
                            val dist = permissionSetResponse?.messagePriceDist?.filter { x -> x.name == value }
                            if (!dist.isNullOrEmpty()) {
                                // The picked label is mapped back to an entry by name, so if two
                                // entries share a name, the first one is used. The same id string
                                // is stored locally and submitted as messageChargePrice.
                                permissionSetResponse?.messageChargePriceId = dist[0].id.toString()
                                setSubmitListener {
                                    messageChargePrice = dist[0].id.toString()
                                }

                            }
                        }
                    )
                }
            }

            // Same flow as the message price, using voicePriceDist and voiceCallPriceId.
            binding.audioCallPrice -> {
                var labels = permissionSetResponse?.voicePriceDist?.map {
                    it.name
                }?.toMutableList()
                labels?.let {
                    SingleSelectorDialog.show(
                        context = this,
                        title = getString(R.string.audio_call_price),
                        sure = getString(R.string.confirm),
                        defaultValue = permissionSetResponse?.voicePriceDist?.firstOrNull { permissionSetResponse?.voiceCallPriceId == it.id.toString() }?.name,
                        list = it,
                        onSelected = { value ->
                            val dist = permissionSetResponse?.voicePriceDist?.filter { x -> x.name == value }
                            if (!dist.isNullOrEmpty()) {
                                // The chosen id is saved locally for the next preselection and
                                // then submitted as voiceCallPrice.
                                permissionSetResponse?.voiceCallPriceId = dist[0].id.toString()
                                setSubmitListener {
                                    voiceCallPrice = dist[0].id.toString()
                                }

                            }
                        }
                    )
                }
            }

            // Same flow again, using videoPriceDist and videoCallPriceId.
            binding.videoCallPrice -> {
                var labels = permissionSetResponse?.videoPriceDist?.map {
                    it.name
                }?.toMutableList()
                labels?.let {
                    SingleSelectorDialog.show(
                        context = this,
                        title = getString(R.string.video_call_price),
                        sure = getString(R.string.confirm),
                        defaultValue = permissionSetResponse?.videoPriceDist?.firstOrNull { permissionSetResponse?.videoCallPriceId == it.id.toString() }?.name,
                        list = it,
                        onSelected = { value ->
                            val dist = permissionSetResponse?.videoPriceDist?.filter { x -> x.name == value }
                            if (!dist.isNullOrEmpty()) {
                                // The chosen id is saved locally for the next preselection and
                                // then submitted as videoCallPrice.
                                permissionSetResponse?.videoCallPriceId = dist[0].id.toString()
                                setSubmitListener {
                                    videoCallPrice = dist[0].id.toString()
                                }

                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Inflates the layout binding that the base activity exposes as binding.
     */
    override fun createBinding() = PermissionSetBinding.inflate(layoutInflater)
}
