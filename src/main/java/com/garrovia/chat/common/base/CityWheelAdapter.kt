/*
 * Exposes city names by index to a wheel; indexOf always returns 0, whatever string it is given.
 */
package com.garrovia.chat.common.base

import com.garrovia.chat.common.net.entity.CityBean
import u6.a_2

class CityWheelAdapter(val cities: List<CityBean>) : a_2<String> {

    override fun a() = cities.size

    override fun getItem(index: Int) = cities[index].name

    override fun indexOf(s: String?) = 0
}
