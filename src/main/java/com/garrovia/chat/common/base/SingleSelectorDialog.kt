/*
 * Bottom popup with one wheel for choosing a single string from list. show builds it through
 * PopupBuilder, and onCreate fills the wheel from list, starts it at the default value and wires
 * the confirm and cancel buttons. Confirm hands the selected list entry to onSelected, and cancel
 * runs onCancel.
 */
package com.garrovia.chat.common.base

import af.PopupBuilder
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.util.DisplayUtil
import u6.a_2

class SingleSelectorDialog(
    context: Context,
    val title: String? = null,
    val sure: String? = null,
    val default: String?,
    val list: List<String>,
    val onSelected: (value: String) -> Unit,
    val onCancel: () -> Unit = {},
) : BottomPopupView(context) {

    companion object {

        fun show(
            context: Context,
            title: String? = null,
            sure: String? = null,
            defaultValue: String? = null,
            list: List<String>,
            onSelected: (value: String) -> Unit,
            onCancel: () -> Unit = {},
        ) {
            PopupBuilder.Builder(context)
                .asCustom(SingleSelectorDialog(context, title, sure, defaultValue, list, onSelected, onCancel))
                .show()
        }
    }

    private fun onSureClick(wheel: WheelView, view: View) {
        dismiss()
        // This indexes list directly instead of going through the adapter; both hold the same
        // entries, so the position and the value agree.
        onSelected(list[wheel.currentItem])
    }

    private fun onCancelClick(view: View) {
        dismiss()
        onCancel()
    }

    override fun onCreate() {
        super.onCreate()
        // Unlike sure, an empty title is still applied.
        if (title != null) findViewById<TextView>(R.id.tv_title).text = title
        // An empty sure string is skipped just like null, so the label keeps whatever text the
        // layout gives it.
        if (!sure.isNullOrEmpty()) findViewById<TextView>(R.id.tv_sure).text = sure

        val wvMid = findViewById<WheelView>(R.id.wvMid)
        wvMid.visibility = View.VISIBLE
        wvMid.adapter = SingleWheelAdapter(list)
        // The default is matched by equality, so a null default or one missing from list gives -1
        // here.
        wvMid.currentItem = list.indexOf(default)
        wvMid.setItemsVisibleCount(5)
        wvMid.setDividerType(WheelView.DividerType.WRAP)
        wvMid.setLineSpacingMultiplier(3f)
        wvMid.setDividerColor(Color.parseColor("#ff7a00"))
        wvMid.setDividerWidth(DisplayUtil.helper.dpToPx(2f, context))
        wvMid.setCyclic(false)

        findViewById<View>(R.id.tv_sure).setNonDoubleClickListener { view -> onSureClick(wvMid, view) }
        findViewById<View>(R.id.tv_cancel).setNonDoubleClickListener { view -> onCancelClick(view) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_base_selector
    }

    // Plain index-based view of items, the same as the range dialog's adapter.
    inner class SingleWheelAdapter(val items: List<String>) : a_2<String> {

        override fun a() = items.size

        override fun getItem(index: Int) = items[index]

        override fun indexOf(s: String?) = items.indexOf(s)
    }
}
