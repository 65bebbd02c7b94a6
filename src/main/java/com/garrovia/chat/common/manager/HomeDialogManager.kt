/*
 * Shows home-screen reward dialogs one at a time from shared mutable state. showHomeDialogList
 * takes entries from the front of rewardList, and each dialog's close callback calls it again, so
 * the dialogs appear in sequence until the list is empty. Nothing is shown unless stage is 0.
 * Process-wide flags keep the register and perfect-info dialogs from showing twice.
 */
package com.garrovia.chat.common.manager

import android.content.Context
import android.text.format.DateUtils
import com.garrovia.chat.common.dialog.CommendMaleDialog
import com.garrovia.chat.common.dialog.PerfectInfoDialog
import com.garrovia.chat.common.dialog.RegisterRewardDialog
import com.garrovia.chat.common.net.entity.RewardBean
import com.garrovia.chat.common.net.entity.RewardListResponse
import com.garrovia.chat.common.util.MmkvUtil

object HomeDialogManager {
    var stage = -1
    var registerDialogShown = false
    var perfectInfoDialogShown = false
    var rewardList: MutableList<RewardListResponse>? = null
    var registerRewardShown = false
    fun findRewardBean(type: Int): RewardBean? {
        // findLast takes the last entry of a type when several share it, and only the first bean
        // of its data is used; a missing type or empty data gives null.
        val response = rewardList?.findLast { it.type == type }
        return if (response?.data.isNullOrEmpty()) null else response?.data?.get(0)
    }

    fun canShowPerfectInfoDialog(): Boolean {
        if (stage != 0) return false
        // The perfect-info dialog stays hidden for the rest of the day once the stored timestamp
        // falls on today.
        val reward3Date = MmkvUtil.getLong2("FEMALE_PERFECT_INFO", 0L)
        if (DateUtils.isToday(reward3Date)) return false
        if (UserManager.instanceLazy.isMale) return false
        if (rewardList.isNullOrEmpty()) return false
        return findRewardBean(3) != null
    }

    fun canShowRegisterReward(): Boolean {
        if (stage != 0) return false
        if (MmkvUtil.getBoolean2("MALE_REGISTER_GUIDE_DIALOG", false)) {
            return false
        }
        if (!UserManager.instanceLazy.isMale) return false
        if (rewardList.isNullOrEmpty()) return false
        return (findRewardBean(1) != null)
    }

    fun showHomeDialogList(context: Context) {
        if (stage != 0) {
            return
        }
        if (rewardList.isNullOrEmpty()) return
        // The head entry is removed after dispatch (the checks look its bean up in the list), so
        // each entry is used only once. When no dialog opens (type 2, a failed check, or null
        // data for type 4), no callback follows and the sequence stops.
        val reward = rewardList?.firstOrNull() ?: return
        when (reward.type) {
            1 -> {
                if (canShowRegisterReward() && !registerDialogShown) {
                    showRegisterRewardDialog(context)
                }
            }

            2 -> {

            }

            3 -> {
                if (canShowPerfectInfoDialog() && !perfectInfoDialogShown) {
                    showPerfectInfoRewardDialog(context)
                }
            }

            4 -> {
                reward.data?.let { data ->
                    CommendMaleDialog.show(context = context, data = data.toMutableList()) {
                        showHomeDialogList(context)
                    }
                }
            }
        }
        rewardList?.remove(reward)
    }

    fun showPerfectInfoRewardDialog(context: Context) {
        if (canShowPerfectInfoDialog()) {
            perfectInfoDialogShown = true
            PerfectInfoDialog.show(
                context = context,
                bean = findRewardBean(3)
            ) {
                showHomeDialogList(context)
            }
        }
    }

    fun showRegisterRewardDialog(context: Context) {
        if (canShowRegisterReward()) {
            registerDialogShown = true
            // registerRewardShown is true only while the dialog is open and is cleared in its
            // close callback, while registerDialogShown stays true.
            registerRewardShown = true
            RegisterRewardDialog.show(
                context = context,
                bean = findRewardBean(1)
            ) {
                registerRewardShown = false
                showHomeDialogList(context)
            }
        }
    }
}
