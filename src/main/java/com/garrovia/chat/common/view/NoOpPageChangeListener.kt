/*
 * Implements c_2 with every callback empty, so it can be supplied wherever a c_2 is required while
 * ignoring all page events.
 */
package com.garrovia.chat.common.view

import gm.a_2
import em.c_2

class NoOpPageChangeListener : c_2 {
    override fun a(pages: List<a_2>?) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
