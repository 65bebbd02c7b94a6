/*
 * Exposes province names by index to a wheel; indexOf always reports 0, no matter which string is
 * passed.
 */
package com.garrovia.chat.common.base

import com.garrovia.chat.common.net.entity.ProvinceBean
import u6.a_2

class ProvinceWheelAdapter(val provinces: List<ProvinceBean>) : a_2<String> {

    override fun a() = provinces.size

    override fun getItem(index: Int) = provinces[index].name

    override fun indexOf(o: String?) = 0
}
