/*
 * Shows a popup attached to an anchor view that lists the given counts vertically, with a divider
 * between rows. Picking a row passes its count to selectListener, if one was given, and then calls
 * o(). The binding only exists after onCreate has bound the layout named by getImplLayoutId.
 */
package com.garrovia.chat.common.view.gift

import android.content.Context
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import dialog.CommonDialogBuilder
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.widget.SmartDivider
import app.binding3.LayoutGiftCountSelectBinding
import com.garrovia.chat.common.R

class GiftCountDialog(
    context: Context,
    private val counts: List<Int>,
    private val selectListener: ((Int) -> Unit)?,
) : AttachPopupView(context) {
    init {
        if (dialog == null) {
            dialog = CommonDialogBuilder(context).setContent(this)
            dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        }
    }

    lateinit var binding: LayoutGiftCountSelectBinding

    override fun onCreate() {
        super.onCreate()
        // popupImplView is inflated from getImplLayoutId, so that layout and
        // LayoutGiftCountSelectBinding must describe the same views.
        binding = LayoutGiftCountSelectBinding.bind(popupImplView)
        with(binding) {
            list.adapter = NumberListAdapter(counts) {
                selectListener?.invoke(it)
                o()
            }

            list.addItemDecoration(
                SmartDivider(list.context, LinearLayoutManager.VERTICAL).apply {
                    // The divider drawable is applied only when the resource resolves to a
                    // non-null drawable.
                    ContextCompat.getDrawable(list.context, R.drawable.layer_gift_number_select)?.let {
                        setDrawable(it)
                    }
                }
            )

            list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun P() {

    }

    override fun getImplLayoutId(): Int = R.layout.layout_gift_count_select
}
