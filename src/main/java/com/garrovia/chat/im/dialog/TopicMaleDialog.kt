/*
 * Shows a bottom sheet listing the given strings, and tapping a row closes the sheet before
 * passing that string to onItemClick. The companion show builds a fresh instance each time, with
 * dragging off, a shadow background and destroy-on-dismiss. onCreate binds the layout, reveals
 * tvAdd for users that UserManager does not report as male, and wires a TextAdapter into the
 * RecyclerView.
 */
package com.garrovia.chat.im.dialog

import popupbuilder.PopupBuilder
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.TopicFemaleBinding
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.base.BaseBottomPopupView
import com.garrovia.chat.common.base.navigationBarColor
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.im.R
import com.garrovia.chat.im.adapter.TextAdapter

class TopicMaleDialog(
    context: Context,
    val data: List<String>,
    val onItemClick: (String) -> Unit = {}
) : BaseBottomPopupView(context) {

    // Set in onCreate, and because it is lateinit, reading it before then throws.
    private lateinit var binding: TopicFemaleBinding
    var adapter: TextAdapter? = null

    override fun getImplLayoutId() = R.layout.dialog_topic_male

    override fun onCreate() {
        super.onCreate()
        binding = TopicFemaleBinding.bind(popupImplView)
        if (!UserManager.instanceLazy.isMale()) {
            binding.tvAdd.visibility = View.VISIBLE
        }
        binding.recyclerView.apply {
            // Qualified with this@TopicMaleDialog because inside apply a plain adapter refers to
            // the RecyclerView's own property.
            this@TopicMaleDialog.adapter = TextAdapter(context, data) {
                dismiss()
                onItemClick(it)
            }
            layoutManager = LinearLayoutManager(context)
            adapter = this@TopicMaleDialog.adapter
        }
    }

    companion object {
        fun show(
            context: Context,
            data: List<String>,
            onItemClick: (String) -> Unit = {}
        ): BasePopupView {
            return PopupBuilder.Builder(context)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .navigationBarColor(navigationBarColor())
                .isViewMode(true)
                .hasShadowBg(true)
                .asCustom(TopicMaleDialog(context,data,onItemClick))
                .show()
        }
    }
}
