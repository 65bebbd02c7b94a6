/*
 * Lists strings in a popup with a partial shadow, one row per entry. Tapping a row passes its
 * index to selectListener and then calls o(). The init block only acts when n is null. It assigns
 * n from a_2(context).e(this) and sets that object's window to the panel type.
 */
package com.garrovia.chat.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.PopupWalletTypeBinding
import cf.a_2
import com.lxj.xpopup.impl.PartShadowPopupView
import com.garrovia.chat.common.R

/**
 * 顶部选择列表浮窗
 */
@SuppressLint("ViewConstructor")
class TopPopUpView(context: Context, private val list: List<String>, private val selectListener: ((Int) -> Unit)?) : PartShadowPopupView(context) {
    init {
        // 弹窗所用对话框设为子窗口面板类型
        if (dialog == null) {
            // When dialog already holds a value, it keeps its own window type.
            dialog = a_2(context).e(this).apply {
                window?.run{
                    setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
                }
            }
        }
    }
    private lateinit var popupWalletTypeBinding: PopupWalletTypeBinding

    override fun D() {
        super.D()
        popupWalletTypeBinding = PopupWalletTypeBinding.bind(popupImplView)
        popupWalletTypeBinding.recyclerView.run {
            // When selectListener is null, the row tap still calls o().
            adapter = TopPopUpAdapter(list){
                selectListener?.invoke(it)
                o()
            }
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_top_view
    }
}
