/*
 * Base for wallet screens that show payment choices in a grid inside a scrolling page. Subclasses
 * supply the title bar, recycler view and scroll view, and may change the column count. initView
 * wires these up, so the getters must return ready views by then. The title bar turns white once
 * the page scrolls and goes back to transparent at the top. createPlatformButton turns each
 * Platform into a radio button whose text comes from getSpanText, and returns null for types it
 * does not know.
 */
package com.garrovia.chat.wallet.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.addHorizontalDividerDefaults
import com.garrovia.chat.common.extension.addVerticalDividerDefaults
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.numberToPx
import com.garrovia.chat.common.net.entity.Platform
import com.garrovia.chat.common.widget.BaseTitleBar
import com.garrovia.chat.mine.R

abstract class BaseWalletActivity<T : ViewBinding> : BaseActivity<T>() {


    override fun initStatusBar() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 0.0f)
            navigationBarColor(R.color.color_F7F8FA)
            navigationBarDarkIcon(true)
        }.init()
    }

    override fun initView() {
        getRecyclerView().apply {
            this.setHasFixedSize(true)
            this.layoutManager = GridLayoutManager(this@BaseWalletActivity, getSpanCount())
            addVerticalDividerDefaults(12)
            addHorizontalDividerDefaults(12)
        }
        // Only a scroll offset above one pixel counts as scrolled; offsets 0 and 1 keep the bar
        // transparent.
        getScrollView().setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            getTitleBar().setBackgroundColor(
                ContextCompat.getColor(
                    this@BaseWalletActivity,
                    if (scrollY > 1) R.color.white else R.color.transparent
                )
            )
        })
    }

    abstract fun getTitleBar(): BaseTitleBar

    abstract fun getRecyclerView(): RecyclerView

    abstract fun getScrollView(): NestedScrollView

    open fun getSpanCount(): Int {
        return 2
    }

    /**
     * Builds a radio button for a payment platform.
     *
     * @param platform the payment platform
     *
     * @return the radio button, or null for an unsupported platform type
     */
    fun createPlatformButton(platform: Platform): RadioButton? {
        return RadioButton(this).apply {
            setBackgroundColor(this@BaseWalletActivity.getColor(R.color.transparent))
            // Removes the default radio circle; the icons are set as compound drawables below.
            buttonDrawable = null
            setTextColor(this@BaseWalletActivity.getColor(R.color.color_222222))
            textSize = 14F

            val leftPadding = 16.numberDpToPx()
            val rightPadding = 18.numberDpToPx()
            this.setPadding(leftPadding, paddingTop, rightPadding, paddingBottom)

            // Joins type and id with a plus, e.g. type wxpay and id 7 give "wxpay+7".
            tag = "${platform.type}+${platform.id}"
            // An unknown type makes the whole function return null, dropping the button built so
            // far.
            val endIconResId: Int = when (platform.type) {
                "alipay" -> {
                    this.id = R.id.itemAlipay
                    text = getSpanText(platform.platformName, platform.name)
                    R.mipmap.ic_alipay_30
                }
                "wxpay" -> {
                    this.id = R.id.itemWechatPay
                    text = getSpanText(platform.platformName, platform.name)
                    R.mipmap.ic_wechat_30
                }
                "bankpay" -> {
                    // Bank entries take the platform's own id, while each other type uses one
                    // fixed resource id. So several bank buttons get distinct ids, but two buttons
                    // of another type would share one.
                    this.id = platform.id
                    text = getSpanText(platform.platformName, platform.name)
                    R.mipmap.ic_teller_bank
                }
                "goldCoinExchange" -> {
                    this.id = R.id.itemGoldPay
                    text = getSpanText(platform.platformName, platform.name)
                    R.mipmap.ic_wallet_gold_24
                }
                else -> return null
            }
            compoundDrawablePadding = 10.numberDpToPx()
            // The platform icon goes at the start and the select drawable at the end, in
            // layout-direction order.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                endIconResId,
                0,
                R.drawable.ic_select_white_full,
                0
            )
        }
    }

    /**
     * Builds the rich text of a payment platform;
     * the subtitle is optional.
     */
    fun getSpanText(title: String, subTitle: String? = null): SpannableString {
        // With no subtitle, the title is returned without any spans.
        if (subTitle.isNullOrEmpty()) return SpannableString(title)
        val titleLength = title.length
        val subTitleLength = subTitle.length
        // Example: title "Card" (4) and subtitle "Main" (4) give "Card\nMain", 9 characters; the
        // title span covers 0 to 4, and the subtitle spans cover 4 to 9, which includes the
        // newline.
        return SpannableString("$title\n$subTitle").apply {
            val primaryTextSize = AbsoluteSizeSpan(14.numberToPx())
            val subTextSize = AbsoluteSizeSpan(12.numberToPx())
            this.setSpan(
                primaryTextSize,
                0,
                titleLength,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            ) // larger text for the title
            this.setSpan(
                subTextSize,
                titleLength,
                titleLength + subTitleLength + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            ) // smaller text for the subtitle
            this.setSpan(
                ForegroundColorSpan(Color.parseColor("#666666")),
                titleLength,
                titleLength + subTitleLength + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            ) // dark grey text for the subtitle
        }
    }
}
