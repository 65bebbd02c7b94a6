/*
 * Base for fragments that create a binding for each view, then run initListener, initView and
 * initData in that order before returning the binding's root. onDestroyView clears the binding, so
 * all three hooks may read binding safely.
 */
package com.garrovia.chat.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import r2.c_2

abstract class BaseFragment<T : c_2> : Fragment() {

    /**
     * Gives every passed view the same listener; with no views it does nothing.
     */
    fun setOnClickListeners(click: View.OnClickListener, vararg views: View) {
        for (view in views) {
            view.setOnClickListener(click)
        }
    }

    private var _binding: T? = null
    /**
     * The non-null getter throws outside the window from onCreateView to onDestroyView.
     */
    val binding: T
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding(inflater, container)
        initListener()
        initView()
        initData()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T
    abstract fun initView()
    abstract fun initData()
    abstract fun initListener()

    /** Optional hook for subclasses; does nothing by default. */
    open fun hook() {
    }
}
