/*
 * Shows the signed-in user's online conversations as a contact list for sharing a store item. The
 * item arrives as a StoreSendBean in the host activity's intent. Tapping a contact writes that
 * contact's id, name and avatar onto the bean and opens a send dialog. When the dialog's callback
 * runs, a bus event is posted and the activity closes.
 */
package com.garrovia.chat.home.ui.storeshare.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.dialog.StoreSendDialog
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.StoreSendBean
import com.garrovia.chat.home.ui.storeshare.adapter.StoreRecentContactAdapter
import databinding.FragmentStoreRecentContactBinding

/**
 * 聊天
 */
class StoreRecentContactFragment : BaseFragment<FragmentStoreRecentContactBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = StoreRecentContactFragment()
    }

    /**
     * Read once, on first access; if there is no activity or no extra it stays null, and the ?.
     * assignments below then do nothing.
     */
    private val sendBean by lazy { activity?.intent?.getParcelableExtra<StoreSendBean>("INFO_KEY") }
    private var adapter:StoreRecentContactAdapter?=null
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStoreRecentContactBinding {
        return FragmentStoreRecentContactBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {

        val chatList = arrayListOf<ImRecentConversation>()
        // Only conversations whose userId is longer than five characters are kept; the rest are
        // dropped before display.
        chatList.addAll(UserManager.instance.getOnlineConversations().filter {
            it.userId.length>5
        })
        binding.rvContact.apply {
            // The qualified name assigns the fragment's field; inside apply, a bare adapter would
            // mean the RecyclerView's own property.
            this@StoreRecentContactFragment.adapter = StoreRecentContactAdapter(context, chatList){ bean->
                sendBean?.toUserId = bean.userId
                sendBean?.toUserName = bean.showName
                sendBean?.toUserAvatar = bean.faceUrl
                StoreSendDialog.show(
                    context,
                    sendBean
                ){
                    // The event is posted before finish(), so listeners are told of the send even
                    // though this screen closes.
                    LiveEventBus.get<Any>("STORE_SEND_SUCCESS").post(true)
                    activity?.finish()
                }
            }
            layoutManager = LinearLayoutManager(context)
            adapter = this@StoreRecentContactFragment.adapter
        }
        // chatList is filled once above and not changed here, so the empty state is chosen only
        // when the view is built.
        if (chatList.isEmpty()){
            binding.tvEmpty.visibility = View.VISIBLE
            binding.rvContact.visibility = View.GONE
        }else{
            binding.tvEmpty.visibility = View.GONE
            binding.rvContact.visibility = View.VISIBLE
        }
    }

    override fun initListener() {

    }
}
