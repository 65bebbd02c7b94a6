/*
 * Shows a bottom popup with two linked wheels, provinces on the left and the cities of the chosen
 * province on the right, and reports the pick through onSelected. The companion show builds the
 * dialog and turns a null list into an empty one. onCreate then fills both wheels, wires the
 * confirm and cancel buttons, and last moves the wheels to the default ids. Turning the province
 * wheel calls updateCityWheel, which swaps the city adapter, so the province index is the only
 * link between the wheels. Confirm reads both current indexes back out of list.
 */
package com.garrovia.chat.common.base

import popup.PopupBuilder
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.CityBean
import com.garrovia.chat.common.net.entity.ProvinceBean
import com.garrovia.chat.common.util.DisplayUtil

/**
 * 城市选择弹窗
 *
 * @param title 弹窗标题
 * @param subtitle 弹窗子标题
 * @param list 传入的省市数据
 * @param defaultProvinceId 默认选中省id
 * @param defaultCityId 默认选中市id
 * @param onSelected 确认回调
 * @param onCancel 取消回调
 * */
class CitySelectorDialog(
    context: Context,
    val title: String? = null,
    val subtitle: String? = null,
    val defaultProvinceId: Int?,
    val defaultCityId: Int?,
    val list: List<ProvinceBean>,
    val onSelected: (Int?, String?, Int?, String?) -> Unit,
    val onCancel: () -> Unit = {}
) : BottomPopupView(context) {

    companion object {
        /**
         * A null list is replaced by emptyList, so the constructor always receives a non-null
         * list.
         */
        fun show(
            context: Context,
            title: String? = null,
            subtitle: String? = null,
            defaultProvinceId: Int? = null,
            defaultCityId: Int? = null,
            list: List<ProvinceBean>?,
            onSelected: (Int?, String?, Int?, String?) -> Unit,
            onCancel: () -> Unit = {}
        ) {
            PopupBuilder.Builder(context)
                .asCustom(
                    CitySelectorDialog(
                        context,
                        title,
                        subtitle,
                        defaultProvinceId,
                        defaultCityId,
                        list ?: emptyList(),
                        onSelected,
                        onCancel
                    )
                )
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_city_selector
    }

    override fun onCreate() {
        super.onCreate()

        // Title and subtitle overwrite the layout's text only when they are given.
        title?.let { findViewById<TextView>(R.id.tv_title).text = it }
        subtitle?.let { findViewById<TextView>(R.id.tv_subtitle).text = it }

        // 设置省数据加载器
        val wvProvince = findViewById<WheelView>(R.id.wvLeft)
        val wvCity = findViewById<WheelView>(R.id.wvRight)
        wvProvince.setVisibility(View.VISIBLE)
        wvProvince.setAdapter(ProvinceWheelAdapter(list))

        wvProvince.setCurrentItem(0)
        wvProvince.setItemsVisibleCount(5)
        wvProvince.setDividerType(WheelView.DividerType.WRAP)
        wvProvince.setLineSpacingMultiplier(3f)
        wvProvince.setDividerColor(Color.parseColor("#ff7a00"))
        wvProvince.setDividerWidth(DisplayUtil.dpToPx(2f, context))
        wvProvince.setCyclic(false)
        // Each province change rebuilds the city wheel from list[i]. The old city index is kept
        // unless it no longer fits the new city list.
        wvProvince.setOnItemSelectedListener { i -> updateCityWheel(wvCity, this@CitySelectorDialog, i) }

        // 设置市数据加载器
        wvCity.setVisibility(View.VISIBLE)
        // The city wheel starts on the first province's cities, matching the province wheel's
        // current item of 0 set above, or with no cities when the list is empty.
        wvCity.setAdapter(CityWheelAdapter(list.getOrNull(0)?.cites ?: emptyList()))

        wvCity.setCurrentItem(0)
        wvCity.setItemsVisibleCount(5)
        wvCity.setDividerType(WheelView.DividerType.WRAP)
        wvCity.setLineSpacingMultiplier(3f)
        wvCity.setDividerColor(Color.parseColor("#ff7a00"))
        wvCity.setDividerWidth(DisplayUtil.dpToPx(2f, context))
        wvCity.setCyclic(false)


        findViewById<View>(R.id.tv_sure).setNonDoubleClickListener { view ->
            onConfirmClick(
                this@CitySelectorDialog,
                wvProvince,
                wvCity,
                view
            )
        }

        findViewById<View>(R.id.tv_cancel).setNonDoubleClickListener {
            onCancelClick(
                this@CitySelectorDialog,
                it
            )
        }

        // 设置默认值
        if (defaultProvinceId != null && defaultProvinceId > 0) {
            list.forEach { prov ->
                if (defaultProvinceId == prov.id) {
                    wvProvince.currentItem = list.indexOf(prov)
                    // 更新市wheel
                    wvCity.adapter = CityWheelAdapter(prov.cites)
                    if (defaultCityId != null && defaultCityId > 0) {
                        prov.cites.forEach { city ->
                            if (defaultCityId == city.id) {
                                wvCity.currentItem = prov.cites.indexOf(city)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateCityWheel(
        wvCity: WheelView,
        dialog: CitySelectorDialog,
        i: Int
    ) {
        // The index is read before the adapter is swapped, so a city row that still exists stays
        // selected. For example, index 4 survives a switch to a province with 6 cities but falls
        // back to 0 with 3.
        val prevSelectedCityIndex: Int = wvCity.currentItem
        val cities: List<CityBean> = dialog.list[i].cites
        // A province without cities shows a single row built from the province's own id and name,
        // so the wheel is never empty. The index is not reset in this branch.
        if (cities.isNullOrEmpty()) {
            wvCity.adapter =
                CityWheelAdapter(listOf(CityBean(dialog.list[i].id, dialog.list[i].name)))
        } else {
            wvCity.adapter = CityWheelAdapter(cities)
            if (prevSelectedCityIndex >= wvCity.adapter.getItemsCount()) {
                wvCity.currentItem = 0
            }
        }
    }


    private fun onConfirmClick(
        dialog: CitySelectorDialog,
        wvProvince: WheelView,
        wvCity: WheelView,
        view: View
    ) {
        // The popup is dismissed before the selection is read and reported.
        dialog.dismiss()
        val prov = dialog.list.getOrNull(wvProvince.currentItem) ?: return
        try {
            val cities =
                dialog.list[wvProvince.currentItem].cites
            // A province without cities reports city id 0 and an empty name, not the placeholder
            // row shown on the wheel.
            val city: CityBean = if (cities.isNullOrEmpty()) {
                CityBean(0, "")
            } else {
                cities[wvCity.currentItem]
            }

            dialog.onSelected.invoke(prov.id, prov.name, city.id, city.name)
        } catch (e: Exception) {
            e.printStackTrace()
            dialog.onSelected.invoke(prov.id, prov.name, 0, "")
        }
    }

    private fun onCancelClick(dialog: CitySelectorDialog, it: View) {
        // The popup closes first, and then onCancel runs; onCancel does nothing by default.
        dialog.dismiss()
        dialog.onCancel.invoke()
    }
}
