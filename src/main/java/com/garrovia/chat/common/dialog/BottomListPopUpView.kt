/*
 * Shows a bottom sheet that lists the given strings vertically. When a row is tapped, its position
 * is passed to selectListener; a separate cancel view is also wired.
 */
package com.garrovia.chat.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseBottomPopupView
import app.binding3.PopupBottomListBinding

/**
 * 说明: 底部列表选择弹窗.
 */
@SuppressLint("ViewConstructor")
class BottomListPopUpView(context: Context, private val list: List<String>, private val selectListener: ((Int) -> Unit)?) :
    BaseBottomPopupView(context) {
    private lateinit var binding: PopupBottomListBinding

    override fun getImplLayoutId(): Int {
        return R.layout.popup_bottom_list_view
    }

    override fun D() {
        super.D()
        // binding is assigned only here, so nothing may read it before D has run.
        binding = PopupBottomListBinding.bind(popupImplView)
        with(binding) {
            rvList.adapter = TextListAdapter(list){i->
                selectListener?.invoke(i)
                o()
            }
            rvList.layoutManager = LinearLayoutManager(
                rvList.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            cancelView.setOnClickListener {
                o()
            }
        }
    }
}
