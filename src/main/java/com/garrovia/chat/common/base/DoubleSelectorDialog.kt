/*
 * Shows a bottom popup with two independent string wheels and returns the two picked strings. The
 * companion show only builds the dialog and shows it. onCreate sets the optional title and confirm
 * label, fills each wheel through StringWheelAdapter with its own list and default, and wires
 * confirm and cancel. The wheels do not affect each other, so when confirm is tapped the result is
 * read straight from listLeft and listRight at the current indexes.
 */
package com.garrovia.chat.common.base

import popup.PopupBuilder
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.util.DisplayUtil

/**
 * 双列选择的BottomDialog
 * */
class DoubleSelectorDialog(
    context: Context,
    val title: String? = null,
    val sure: String? = null,
    val defaultLeft: String?,
    val defaultRight: String?,
    val listLeft: List<String>,
    val listRight: List<String>,
    val onSelected: (String, String) -> Unit,
    val onCancel: () -> Unit = {},
) : BottomPopupView(context) {

    companion object {
        fun show(
            context: Context,
            title: String? = null,
            sure: String? = null,
            defaultLeft: String?,
            defaultRight: String?,
            listLeft: List<String>,
            listRight: List<String>,
            onSelected: (String, String) -> Unit,
            onCancel: () -> Unit = {},
        ) {
            PopupBuilder.Builder(context)
                .asCustom(
                    DoubleSelectorDialog(
                        context,
                        title,
                        sure,
                        defaultLeft,
                        defaultRight,
                        listLeft,
                        listRight,
                        onSelected,
                        onCancel
                    )
                )
                .show()
        }

    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_base_selector
    }

    override fun onCreate() {
        super.onCreate()

        title?.let { findViewById<TextView>(R.id.tv_title).text = title }
        // An empty confirm label keeps the layout's own text instead of blanking the button.
        sure?.let { if (it.isNotEmpty()) findViewById<TextView>(R.id.tv_sure).text = it }

        val wvLeft = findViewById<WheelView>(R.id.wvLeft)
        wvLeft.setVisibility(View.VISIBLE)
        wvLeft.setAdapter(StringWheelAdapter(listLeft))

        // The start row is the position of defaultLeft in listLeft, found by equality. A null or
        // absent value gives -1 from indexOf, and that value is passed to the wheel as it is.
        wvLeft.setCurrentItem( listLeft.indexOf(defaultLeft))
        wvLeft.setItemsVisibleCount(5)
        wvLeft.setDividerType(WheelView.DividerType.WRAP)
        wvLeft.setLineSpacingMultiplier(3f)
        wvLeft.setDividerColor(Color.parseColor("#ff5252"))
        wvLeft.setDividerWidth(DisplayUtil.dpToPx(2f, context))
        wvLeft.setCyclic(false)

        val wvRight = findViewById<WheelView>(R.id.wvRight)
        wvRight.setVisibility(View.VISIBLE)
        wvRight.setAdapter(StringWheelAdapter(listRight))

        // The right wheel's start row is found the same way, from defaultRight in listRight.
        wvRight.setCurrentItem( listRight.indexOf(defaultRight))
        wvRight.setItemsVisibleCount(5)
        wvRight.setDividerType(WheelView.DividerType.WRAP)
        wvRight.setLineSpacingMultiplier(3f)
        wvRight.setDividerColor(Color.parseColor("#ff5252"))
        wvRight.setDividerWidth(DisplayUtil.dpToPx(2f, context))
        wvRight.setCyclic(false)

        findViewById<View>(R.id.tv_sure).setNonDoubleClickListener { view ->
            run {
                // The popup closes before onSelected runs. The strings are looked up by the wheel
                // indexes at tap time, so index 2 of ["a","b","c"] yields "c".
                dismiss()
                onSelected.invoke(listLeft[wvLeft.currentItem], listRight[wvRight.currentItem])
            }
        }

        findViewById<View>(R.id.tv_cancel).setNonDoubleClickListener { view ->
            run {
                // The popup closes first, and then onCancel runs; onCancel does nothing by
                // default.
                dismiss()
                onCancel.invoke()
            }
        }


    }

    // Adapts a plain string list to the wheel. Count, item and lookup all delegate to list, so the
    // wheel shows the strings unchanged and in order.
    inner class StringWheelAdapter(val list: List<String>) : WheelAdapter<String> {
        // 条目数量
        override fun getItemsCount(): Int {
            return list.size
        }


        override fun getItem(index: Int): String {
            return list[index]
        }

        override fun indexOf(o: String?): Int {
            return list.indexOf(o)
        }

    }


}
