/*
 * Bottom sheet listing common chat phrases for the user to pick from. onCreate keeps only entries
 * whose state is 3 and shows them in a vertical list, or an empty placeholder when none remain.
 * Picking one closes the sheet and passes the item to onItemClick. The edit icon and the add
 * button both open the phrase editor page and close the sheet. show builds the popup with dragging
 * off and back-press dismissal, and constructs a new instance on every call.
 */
package com.garrovia.chat.im.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.base.BaseBottomPopupView
import com.garrovia.chat.common.base.navigationBarColor
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.im.R
import com.garrovia.chat.im.adapter.PhraseAdapter
import app.binding2.TopicFemaleBinding
import popup.PopupBuilder

/**
 * 常用话题底部弹框
 */
class TopicFemaleDialog(
    context: Context,
    val data: List<TopicP2PFemaleBean>,
    val onItemClick: (TopicP2PFemaleBean) -> Unit = {},
) : BaseBottomPopupView(context) {

    private var adapter: PhraseAdapter? = null

    private lateinit var binding: TopicFemaleBinding

    override fun onCreate() {
        super.onCreate()
        binding = TopicFemaleBinding.bind(popupImplView)
        binding.tvAdd.visibility = View.VISIBLE
        val temp = ArrayList<TopicP2PFemaleBean>()
        for (item in data) {
            // Entries with any other state are left out; if 3 of 5 match, the list shows those 3
            // in their original order.
            if (item.state == 3) {
                temp.add(item)
            }
        }

        binding.run {
            adapter = PhraseAdapter(recyclerView.context, temp) {
                // Dismiss runs before the callback, so the caller acts after the sheet has begun
                // closing.
                dismiss()
                onItemClick(it)
            }
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            if (temp.isEmpty()) {
                recyclerView.visibility = View.GONE
                llEmpty.visibility = View.VISIBLE
            }
        }
        binding.ivEdit.setNonDoubleClickListener {
            PageRouter.navigate("/add/commonWords")
            dismiss()
        }
        // The add button is made visible above and does the same as the edit icon.
        binding.tvAdd.setNonDoubleClickListener {
            PageRouter.navigate("/add/commonWords")
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_topic_male
    }

    companion object {
        fun show(context: Context, data: List<TopicP2PFemaleBean>, onItemClick: (TopicP2PFemaleBean) -> Unit = {}): BasePopupView {
            val popBuilder = PopupBuilder.Builder(context).enableDrag(false)
                .isDestroyOnDismiss(true)
                .navigationBarColor(navigationBarColor())
                .isLightNavigationBar(true)
                .dismissOnBackPressed(true)
            return popBuilder.asCustom(
                TopicFemaleDialog(context, data, onItemClick)
            ).show()
        }
    }
}
