/*
 * Shows the user's saved common phrases in a list capped at a server-given maximum. Every resume
 * asks the view model to reload; the success callback stores the list and the maximum, copies the
 * list into the chat config, and rebuilds the adapter. A delete tap asks for confirmation first,
 * and the delete result shows a toast and reloads. Other taps open the editor route with the
 * tapped entry.
 */
package com.garrovia.chat.home.ui.home.view

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.home.ui.home.adapter.TopicP2PAdapter
import com.garrovia.chat.home.ui.home.vm.AddTopicViewModel
import databinding.ActivityAddTopicBinding

@Route(path = "/add/commonWords")
class AddTopicActivity : BaseActivity<ActivityAddTopicBinding>() {

    private val viewModel: AddTopicViewModel by viewModels()
    private var adapter: TopicP2PAdapter? = null
    private var topics: MutableList<TopicP2PFemaleBean> = mutableListOf()
    /**
     * Used until the first load returns; it only decides whether the add row is shown.
     */
    private var maxCount = 3

    override fun createBinding(): ActivityAddTopicBinding {
        return ActivityAddTopicBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initRecyclerView()
    }

    override fun initListener() {
        viewModel.commonWordsResult.observeState(this) {
            setSuccessListener {
                try {
                    maxCount = it.max
                    val list = it.list
                    // A null or empty result clears topics so the previous list is not shown
                    // again.
                    topics = if (list == null || list.isEmpty()) {
                        mutableListOf()
                    } else {
                        UserManager.getInstanceLazy().getChatConfig()?.apply {
                            commonWords = it.list
                        }
                        it.list as MutableList<TopicP2PFemaleBean>
                    }
                    if (topics.isNullOrEmpty())
                        topics = mutableListOf()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs even after an exception, so the list shows whatever topics holds.
                initRecyclerView()
            }
        }

        viewModel.deleteCommonWordResult.observe(this) {
            onTopicDeleted(it)
        }
    }

    private fun onTopicDeleted(o: Any?) {
        AppToast.show("已删除")
        // Reloads instead of removing the row locally, so both the list and the maximum come from
        // the server.
        viewModel.loadCommonWords()
    }

    private fun initRecyclerView() {
        // Entries in state 2 are hidden. With a maximum of 3 and two visible entries, a
        // placeholder with position 3 is added; with three visible entries, none is added.
        val list: MutableList<TopicP2PFemaleBean> =
            topics.filter { it.state != 2 }.toMutableList()
        // Placeholder entry (state -1) that opens the editor for a new common word
        if (list.size < maxCount) {
            list.add(TopicP2PFemaleBean(0, "", "", "", 0, 0, -1, list.size + 1))
        }

        adapter = TopicP2PAdapter(this, list, onItemClick = { bean, delete ->
            if (delete) {
                BaseDialog.show(
                    this,
                    contentTxt = "是否确认删除该条常用语",
                    confirmTxt = "删除",
                    onConfirm = {
                        viewModel.deleteCommonWord(bean.id)
                    }
                )
            } else {
                // If any hidden state-2 entry exists, the placeholder is set to state 2 before it
                // goes to the editor.
                if (bean.state == -1) {
                    topics.forEach() {
                        if (it.state == 2) {
                            bean.state = 2
                        }
                    }
                }
                RouterHelper.navigateWithParcelable("/redact/topic", bean)
            }

        })

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is refreshed after coming back from the editor.
        viewModel.loadCommonWords()
    }

    override fun initData() {

    }

}
