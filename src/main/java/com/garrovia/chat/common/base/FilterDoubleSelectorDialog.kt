/*
 * Bottom popup with two linked wheels that choose a range from one ordered list, where the left
 * wheel can also show the unlimited entry. show builds the dialog through PopupBuilder, and
 * onCreate then fills both wheels, sets their starting positions from the defaults and wires the
 * listeners.
 * Scrolling either wheel runs a handler that moves the other one so the right value always stays
 * at least ten list entries after the left value. The confirm button passes both shown strings to
 * onSelected.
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

class FilterDoubleSelectorDialog(
    context: Context,
    val title: String? = null,
    val sure: String? = null,
    val defaultLeft: String?,
    val defaultRight: String?,
    val unlimited: String,
    val list: List<String>,
    val onSelected: (left: String, right: String) -> Unit,
    val onCancel: () -> Unit = {},
) : BottomPopupView(context) {

    companion object {

        fun show(
            context: Context,
            title: String? = null,
            sure: String? = null,
            defaultLeft: String?,
            defaultRight: String?,
            unlimited: String,
            list: List<String>,
            onSelected: (left: String, right: String) -> Unit,
            onCancel: () -> Unit = {},
        ) {
            PopupBuilder.Builder(context)
                .asCustom(FilterDoubleSelectorDialog(context, title, sure, defaultLeft, defaultRight, unlimited, list, onSelected, onCancel))
                .show()
        }
    }

    lateinit var wvLeft: WheelView
    lateinit var wvRight: WheelView

    // Content for the right wheel while the left wheel is on unlimited; it holds only that one
    // entry.
    val emptyAdapter = StringWheelAdapter(listOf(unlimited))
    // Holds the entries of list from index 10 onward, so list needs at least ten items or subList
    // throws.
    val rightAdapter = StringWheelAdapter(list.subList(10, list.size))

    // Left index i shows list[i - 1] (0 is "unlimited"); right index j shows list[j + 10].
    private fun onLeftItemSelected(index: Int) {
        if (index == 0) {
            wvRight.adapter = StringWheelAdapter(listOf(unlimited))
        } else {
            // The comparison is by reference, so an unlimited adapter built fresh at index 0 is
            // always swapped back for rightAdapter.
            if (wvRight.adapter != rightAdapter) {
                wvRight.adapter = rightAdapter
            }
            // Example: left index 3 shows list[2] and right item 0 shows list[10]; 3 > 1, so the
            // right wheel moves to 2 and shows list[12], exactly ten entries later.
            if (index > wvRight.currentItem + 1) {
                wvRight.currentItem = index - 1
            }
        }
    }

    private fun onRightItemSelected(index: Int) {
        // This is the mirror rule: right index 0 (list[10]) with the left wheel at 5 (list[4])
        // pulls the left wheel to 1, which shows list[0].
        if (index < wvLeft.currentItem - 1) {
            wvLeft.currentItem = index + 1
        }
    }

    private fun onSureClick(view: View) {
        dismiss()
        // Values are read from the current adapters, so when the left wheel is on unlimited both
        // callback arguments are the unlimited string.
        onSelected(
            wvLeft.adapter.getItem(wvLeft.currentItem) as String,
            wvRight.adapter.getItem(wvRight.currentItem) as String
        )
    }

    private fun onCancelClick(view: View) {
        dismiss()
        onCancel()
    }

    override fun onCreate() {
        super.onCreate()
        if (title != null) findViewById<TextView>(R.id.tv_title).text = title
        if (!sure.isNullOrEmpty()) findViewById<TextView>(R.id.tv_sure).text = sure

        wvLeft = findViewById(R.id.wvLeft)
        wvLeft.visibility = View.VISIBLE
        wvLeft.adapter = StringWheelAdapter(listOf(unlimited) + list.subList(0, list.size - 10))
        // indexOf returns -1 for a null or unknown default, so the left wheel then starts at index
        // 0, on unlimited.
        wvLeft.currentItem = list.indexOf(defaultLeft) + 1
        wvLeft.setItemsVisibleCount(5)
        wvLeft.setDividerType(WheelView.DividerType.WRAP)
        wvLeft.setLineSpacingMultiplier(3f)
        wvLeft.setDividerColor(Color.parseColor("#ff5252"))
        wvLeft.setDividerWidth(DisplayUtil.helper.dpToPx(2f, context))
        wvLeft.setCyclic(false)
        wvLeft.setOnItemSelectedListener { onLeftItemSelected(it) }

        wvRight = findViewById(R.id.wvRight)
        wvRight.visibility = View.VISIBLE
        // This must run after the left position is set, and defaultRight is then looked up in
        // whichever adapter was chosen.
        wvRight.adapter = if (wvLeft.currentItem == 0) emptyAdapter else rightAdapter
        wvRight.currentItem = wvRight.adapter.indexOf(defaultRight)
        wvRight.setItemsVisibleCount(5)
        wvRight.setDividerType(WheelView.DividerType.WRAP)
        wvRight.setLineSpacingMultiplier(3f)
        wvRight.setDividerColor(Color.parseColor("#ff5252"))
        wvRight.setDividerWidth(DisplayUtil.helper.dpToPx(2f, context))
        wvRight.setCyclic(false)
        wvRight.setOnItemSelectedListener { onRightItemSelected(it) }

        findViewById<View>(R.id.tv_sure).setNonDoubleClickListener { onSureClick(it) }
        findViewById<View>(R.id.tv_cancel).setNonDoubleClickListener { onCancelClick(it) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_base_selector
    }

    inner class StringWheelAdapter(val items: List<String>) : a_2<String> {

        override fun a() = items.size

        override fun getItem(index: Int) = items[index]

        override fun indexOf(s: String?) = items.indexOf(s)
    }
}
