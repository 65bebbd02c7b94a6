/*
 * Base for fragments that create a binding for each view, then run initView, initData,
 * initListener and initObserve in that order before returning the binding's root, so listeners
 * attach to the adapters initView made. onDestroyView clears the binding, so all four hooks may
 * read binding safely. onVisible runs on each resume, when the fragment is the one shown.
 */
package com.garrovia.chat.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<T : ViewBinding> : Fragment() {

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

    /** binding under the getter name callers use. */
    @JvmName("bindingOf")
    fun getBinding(): T = binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding(inflater, container)
        initView()
        initData()
        initListener()
        initObserve()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T
    abstract fun initView()
    abstract fun initData()
    open fun initListener() {}
    /** Subscribes the fragment to its view models and events; runs last in onCreateView. */
    open fun initObserve() {}
    /** Runs each time the fragment is resumed; does nothing by default. */
    open fun onVisible() {}

    /** Optional hook for subclasses; does nothing by default. */
    open fun hook() {
    }
}
