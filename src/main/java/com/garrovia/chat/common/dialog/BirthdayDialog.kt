/*
 * Shows a bottom sheet with three wheels for picking a birth date, where the latest allowed date
 * is eighteen years before today, and returns the pick as year, 1-based month and day. Each wheel
 * gets an inner adapter that maps a 0-based index to a label ending in a one-character unit. A
 * year index is turned back into a real year as index + currentYear - yearRange everywhere.
 * Changing the year rebuilds the month and day adapters, and changing the month rebuilds the day
 * adapter, so the cutoff and month lengths always fit the other wheels. Last, selectDefault may
 * move the wheels to a "year-month-day" string.
 */
package com.garrovia.chat.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import af.b_2
import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.util.DisplayUtil
import java.util.Calendar
import u6.a_2

@SuppressLint("ViewConstructor")
class BirthdayDialog(
    context: Context,
    val default: String?,
    val onSelected: (Int, Int, Int) -> Unit,
    val onCancel: () -> Unit = {}
) : BottomPopupView(context) {

    // These three values are read once, when the dialog is built, and together they set the cutoff
    // date at currentYear - 18.
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    // Calendar.MONTH starts at 0, so currentMonth + 1 is the calendar month the adapters compare
    // against.
    private val currentMonth = Calendar.getInstance().get(Calendar.MONTH) // 0-based
    private val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    companion object {
        // Builds a new BirthdayDialog from the same arguments and passes it into the b_2 call
        // chain.
        fun show(context: Context, default: String?, onSelected: (Int, Int, Int) -> Unit, onCancel: () -> Unit = {}) {
            b_2.b_3(context)
                .r(BirthdayDialog(context, default, onSelected, onCancel))
                .J()
        }
    }
    // The year list starts yearRange years before currentYear.
    private val yearRange = 60
    // 年份适配器：从 currentYear - yearRange 起共 yearRange - 17 个年份，显示为 "1990年"
    inner class YearAdapter(private val y: Int) : a_2<String> {
        /**
         * 60 - 17 = 43 items, indices 0..42, so index 0 is currentYear - 60 and index 42 is
         * currentYear - 18.
         */
        override fun a(): Int {
            return yearRange-17
        }

        override fun getItem(index: Int): String {
            return "${ y -yearRange + index}年"
        }

        override fun indexOf(o: String): Int {
            // This is the inverse of getItem: it drops the unit character, parses the year and
            // shifts it back, so the year currentYear - 34 gives index 26. Text that is not a
            // number plus one character throws NumberFormatException.
            return o.substring(0, o.length - 1).toInt()-y+yearRange
        }
    }

    // 月份适配器：显示为 "1月" ... "12月"，最晚年份只到当前月
    inner class MonthAdapter(val y: Int) : a_2<String> {
        override fun a(): Int {
            // y is a real year. Only the cutoff year currentYear - 18 is cut short at the current
            // month; for example, currentMonth 4 gives 5 items, January to May.
            return if(y== currentYear-18)currentMonth+1 else 12
        }

        override fun getItem(index: Int): String {
            // index: 0..11 -> 显示 1..12
            return "${index + 1}月"
        }
        override fun indexOf(o: String): Int {
            // This is the inverse of getItem, so "5月" becomes index 4.
            return o.substring(0, o.length - 1).toInt()-1
        }
    }

    // 日适配器：根据年和月动态决定天数（闰年兼容），显示为 "1日" ... "n日"
    inner class DayAdapter(y: Int, m: Int) : a_2<String> {
        /**
         * The day count is fixed when the adapter is built, so the listeners below build a new
         * DayAdapter whenever the year or month changes.
         */
        private val maxDay: Int = calcMaxDay(y, m)

        fun calcMaxDay(y: Int, m: Int): Int {
            // m is 1-based here, so it is compared with currentMonth + 1. In the cutoff year and
            // month the list stops at today's day number.
            return if( y== currentYear-18 && m == currentMonth + 1){
                currentDay
            }else{
                when {
                    isLongMonth(m) -> 31
                    // This is reached only outside the cutoff month. February gets 29 days in a
                    // leap year and 28 otherwise; for example, a year divisible by 100 but not by
                    // 400 gets 28.
                    m == 2 -> if (isLeapYear(y)) 29 else 28
                    else -> 30
                }
            }
        }

        // 1、3、5、7、8、10、12 月有 31 天
        fun isLongMonth(m: Int): Boolean {
            return m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10 || m == 12
        }

        fun isLeapYear(y: Int): Boolean {
            // 闰年规则：能被4整除且不能被100整除，或能被400整除
            return (y % 4 == 0 && y % 100 != 0) || (y % 400 == 0)
        }

        override fun a(): Int = maxDay

        override fun getItem(index: Int): String = "${index + 1}日"

        override fun indexOf(o: String): Int {
            // Maps "15日" to index 14, matching getItem.
            return  o.substring(0, o.length - 1).toInt()-1
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_base_selector
    }

    // Finds the three wheels in the shared selector layout and gives each its adapter, starting
    // position and look. It then wires the cascading listeners and both buttons, and applies the
    // default last, so the default wins over the starting positions.
    override fun D() {
        super.D()

        val wvYear = findViewById<WheelView>(R.id.wvLeft)
        val wvMonth = findViewById<WheelView>(R.id.wvMid)
        val wvDay = findViewById<WheelView>(R.id.wvRight)

        // 显示年、月、日三个滚轮
        wvYear.setVisibility( View.VISIBLE)
        wvMonth.setVisibility( View.VISIBLE)
        wvDay.setVisibility( View.VISIBLE)

        // ---- 年 ----
        wvYear.setAdapter(YearAdapter(currentYear))
        // Starts at the latest year, the cutoff currentYear - 18, which is the last index (42).
        val index = currentYear - 18
        wvYear.setCurrentItem(index-currentYear+yearRange)
        wvYear.setItemsVisibleCount(5)
        val dividerColor: Int = Color.parseColor("#ff7a00")
        wvYear.setDividerType(WheelView.DividerType.WRAP)
        wvYear.setLineSpacingMultiplier(3f)
        wvYear.setDividerColor(dividerColor)

        // The divider width is given in dp and converted to pixels for the current display.
        wvYear.setDividerWidth(DisplayUtil.dpToPx(2f,context))
        wvYear.setCyclic(false)

        // ---- 月 ----
        wvMonth.setAdapter(MonthAdapter(wvYear.currentItem+currentYear-yearRange))
        // 初始选中为当前月（即：如果当前月是 2，则选中索引 1）
        wvMonth.setCurrentItem(currentMonth) // currentMonth already 0-based target index

        wvMonth.setItemsVisibleCount(5)
        wvMonth.setDividerType(WheelView.DividerType.WRAP)
        wvMonth.setLineSpacingMultiplier(3f)
        wvMonth.setDividerColor(dividerColor)
        wvMonth.setDividerWidth(DisplayUtil.dpToPx(2f,context))
        wvMonth.setCyclic(false)

        // ---- 日 ----
        // 真实年 = wvYear.currentItem + currentYear - yearRange
        // 月真实 = wvMonth.currentItem + 1
        wvDay.setAdapter(
            DayAdapter(
                wvYear.currentItem+ currentYear - yearRange,
                wvMonth.currentItem + 1
            )
        )
        // 日选中为当前日（若当前日超过该月天数则置为该月最后一天）
        val initialDayIndex = currentDay.coerceAtMost(wvDay.adapter.itemsCount) - 1
        // The day is clamped to the wheel's item count, so a current day of 31 in a 30-day month
        // gives index 29.
        wvDay.setCurrentItem(initialDayIndex)

        wvDay.setItemsVisibleCount(5)
        wvDay.setDividerType(WheelView.DividerType.WRAP)
        wvDay.setLineSpacingMultiplier(3f)
        wvDay.setDividerColor(dividerColor)
        wvDay.setDividerWidth(DisplayUtil.dpToPx(2f,context))
        wvDay.setCyclic(false)

        // 当年变化时：更新月和日的适配器（关注年滚动）
        wvYear.setOnItemSelectedListener { index->
            // 更新月适配器依据新的年份
            val newRealYear = wvYear.currentItem+currentYear-yearRange
            // A new MonthAdapter is needed because the cutoff year has fewer months; the old index
            // is then applied to the new adapter.
            wvMonth.setAdapter(MonthAdapter(newRealYear))
            wvMonth.setCurrentItem(wvMonth.currentItem)
            // 更新日适配器依据新年与当前月
            val newMonth = wvMonth.currentItem + 1
            // Uses the month index as it stands after the month adapter swap, so month lengths and
            // the cutoff day follow the new year; for example, moving to a leap year gives
            // February 29 days.
            wvDay.setAdapter(DayAdapter(newRealYear, newMonth))
            // 保留原选中的日
            wvDay.setCurrentItem(wvDay.currentItem)
        }

        // 当月变化时：更新日适配器
        wvMonth.setOnItemSelectedListener { index->
            // 更新日适配器
            val yearForDay = wvYear.currentItem+currentYear-yearRange
            val monthForDay = wvMonth.currentItem+ 1
            // Only the day list depends on the month, so the year wheel is left as it is.
            wvDay.setAdapter(DayAdapter(yearForDay, monthForDay))
            wvDay.setCurrentItem(wvDay.currentItem)
        }
        findViewById<View>(R.id.tv_sure).setNonDoubleClickListener() {
            o()
            // Turns wheel indices back into values: the year is index + currentYear - yearRange,
            // and the month and day are index + 1.
            onSelected.invoke(wvYear.currentItem+currentYear-yearRange,wvMonth.currentItem+1,wvDay.currentItem+1)

        }
        findViewById<View>(R.id.tv_cancel).setNonDoubleClickListener{
            o()
            onCancel.invoke()

        }
        // Runs after the listeners are set. It assigns currentItem directly and rebuilds the month
        // and day adapters itself.
        selectDefault(wvYear,wvMonth,wvDay)
    }

    // Splits default on '-' and scans each wheel's labels for the matching number. A null default,
    // or a part count other than three, leaves the wheels unchanged.
    fun selectDefault(wvYear: WheelView, wvMonth: WheelView, wvDay: WheelView) {
        // default = "2023-02-28" 格式（可能为空或不合法）
        default?.let { dateStr ->
            val parts = dateStr.split('-')
            // Because let is inline, this returns from selectDefault itself.
            if (parts.size != 3) return // 非法格式直接返回（保持当前现状）

            val xYearStr = parts[0]
            val xMonthStr = parts[1]
            val xDayStr = parts[2]

            // 找到 wvYear 中对应年的索引并设置（如果找不到则不变）
            val yearCount = wvYear.adapter.itemsCount
            for (i in 0 until yearCount) {
                val itemText = wvYear.adapter.getItem(i) as String

                val yi = stripUnit(itemText).toInt()

                // toIntOrNull gives null for text that is not a number, and null never equals an
                // Int, so the year wheel stays where it is.
                if (yi == xYearStr.toIntOrNull()) {
                    wvYear.currentItem = i

                    // 年匹配成功后，尝试在当前 wvMonth 中找到对应月并设置
                    wvMonth.setAdapter(MonthAdapter(wvYear.currentItem+currentYear-yearRange))
                    val monthCount = wvMonth.adapter.itemsCount
                    for (j in 0 until monthCount) {
                        val monthText = wvMonth.adapter.getItem(j) as String

                        val mi = stripUnit(monthText).toInt()

                        if (mi == xMonthStr.toIntOrNull()) {
                            // 按所选年份重建月份适配器
                            wvMonth.setAdapter(MonthAdapter(wvYear.currentItem+currentYear-yearRange))

                            // 选中月
                            wvMonth.currentItem = j

                            break
                        }
                    }

                    // 将 wvDay 的适配器刷新为当前年/月，并尝试选中对应日
                    wvDay.adapter = DayAdapter(wvYear.currentItem +currentYear - yearRange, wvMonth.currentItem + 1)
                    // 找到与 xDay 对应的索引并设置（0-based 索引）
                    val dayCount = wvDay.adapter.itemsCount
                    for (k in 0 until dayCount) {
                        val dayText = wvDay.adapter.getItem(k) as String
                        val di = stripUnit(dayText).toInt()
                        if (di == xDayStr.toIntOrNull()) {
                            wvDay.currentItem = k
                            break
                        }
                    }
                    // Stops at the first matching year, since year labels are unique.
                    break
                }
            }
        }
    }

    // Drops the last character, the 年, 月 or 日 unit, so "12月" becomes "12". Empty text throws.
    fun stripUnit(text: String): String {
        return text.substring(0, text.length - 1)

    }
}
