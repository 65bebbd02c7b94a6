/*
 * Supplier that always returns the same Fragment given at construction.
 */
package com.garrovia.chat.im.view

/** 返回构造时传入的 [androidx.fragment.app.Fragment]。 */
class FragmentProvider(private val f: androidx.fragment.app.Fragment) : () -> androidx.fragment.app.Fragment {
    override fun invoke(): androidx.fragment.app.Fragment = f
}
