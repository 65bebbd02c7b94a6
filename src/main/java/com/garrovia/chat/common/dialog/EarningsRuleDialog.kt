/*
 * Displays a list of rule strings as bold lines inside llTags, along with a close button and an
 * underlined real-header link. The link's container is hidden for users already marked
 * isRealPortrait. Lines are added in the order given each time onCreate runs.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.DisplayUtil
import databinding.EarningsRuleBinding
import popup.PopupBuilder

class EarningsRuleDialog(
    context: Context,
    val data:MutableList<String>
) : CenterPopupView(context) {

    private lateinit var binding:EarningsRuleBinding

    companion object {

        fun show(context: Context,data:MutableList<String>) {
            PopupBuilder.Builder(context)
                .asCustom(EarningsRuleDialog(context,data)).show()
        }
    }

    private fun onRealHeaderClick(view: View) {
        // Navigates before dismissing, so the new page is requested while the popup is still
        // showing.
        PageRouter.navigate("/user/realHeader")
        dismiss()
    }

    private fun onCloseClick(view:View){
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()

        binding=EarningsRuleBinding.bind(popupImplView)
        binding.run {
            // Assigning flags replaces every existing paint flag, including anti-aliasing, which
            // is why anti-aliasing is switched back on in the next line.
            tvRealHeader.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            tvRealHeader.paint.isAntiAlias = true
            for (item in data) {
                val text = TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(context.getColor(R.color.color_222222))
                    setText(item)
                }
                llTags.addView(text)
                // The cast relies on addView having given the child LinearLayout params from
                // llTags. The params are edited and reassigned so that the 8dp top margin takes
                // effect.
                val params = text.layoutParams as LinearLayout.LayoutParams
                params.topMargin = DisplayUtil.helper.dpToPx(8f)
                text.layoutParams = params
            }
            llVerify.visibility = if (UserManager.getInstance().isRealPortrait) {
                GONE
            } else {
                VISIBLE
            }

            tvRealHeader.setNonDoubleClickListener { onRealHeaderClick(it) }
            ivClose.setNonDoubleClickListener { onCloseClick(it) }
        }

    }

    override fun getImplLayoutId() = R.layout.dialog_earnings_rule

}
