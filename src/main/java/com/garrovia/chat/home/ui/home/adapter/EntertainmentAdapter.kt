/*
 * Binds recommended users into cards showing a background image, nickname, optional guide text and
 * online status, each with a call button and a card tap. Both clicks go through lambdas in the
 * companion object. A card for the current uid opens "/user/edit", a user with enableCall 1 leads
 * to a call or the detail page, and anyone else gets a toast. The adapter only reports a call by
 * handing a position to call, leaving the rest to the caller.
 */
package com.garrovia.chat.home.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.setRoundCornerOutline
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.HomeEntertainmentUser
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AppToast
import databinding.ItemEntertainmentBinding

class EntertainmentAdapter(
    val list: List<HomeEntertainmentUser>,
    val call: (Int) -> Unit
) : RecyclerView.Adapter<EntertainmentAdapter.EntertainmentViewHolder>() {

    companion object {
        /**
         * Kept in the companion so one lambda serves every adapter; the adapter is passed in so
         * call reaches the instance that bound the card. The call fires only if runIfNotRestricted
         * runs its block.
         */
        private val handleCallClick = { data: HomeEntertainmentUser, adapter: EntertainmentAdapter, position: Int, _: View ->
            if (data.userId == UserManager.getInstance().getUid()) {
                PageRouter.navigate("/user/edit")
            } else if (data.enableCall == 1) {
                UserManager.getInstance().runIfNotRestricted {
                    adapter.call(position)
                }
            } else {
                AppToast.show("你已加入推荐，快去找Ta聊天吧")
            }
        }


        private val handleItemClick = { user: HomeEntertainmentUser, _: View ->
            if (user.userId == UserManager.getInstance().getUid()) {
                PageRouter.navigate("/user/edit")
            } else if (user.enableCall == 1) {
                // Opens the detail route with the userId and adds the user's type as the int extra
                // "callType".
                PageRouter.navigateWithStringPostcard("/home/userDetail", user.userId) {
                    it.withInt("callType", user.type)
                }
            } else {
                AppToast.show("你已加入推荐，快去找Ta聊天吧")
            }
        }
    }


    inner class EntertainmentViewHolder(val binding: ItemEntertainmentBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Storing the holder as the item view's tag lets code that only has the view get back to
         * its holder.
         */
        init { itemView.tag = this }
    }

    override fun onBindViewHolder(holder: EntertainmentViewHolder, position: Int) {
        val user: HomeEntertainmentUser = list[holder.bindingAdapterPosition]
        with(holder.binding) {
            root.setRoundCornerOutline(numberDpToPx(8))

            tvNickName.text = user.nickname
            // 加载背景图片
            ivBg.loadImageDefaults(user.avatar, numberDpToPx(12))
            // 根据 videoCardDesc 显示引导文案
            val desc = user.videoCardDesc
            // A null or empty videoCardDesc hides tvVideGuide with GONE, so the guide takes no
            // space in the card.
            if (desc.isNullOrEmpty()) {
                tvVideGuide.visibility = View.GONE
            } else {
                tvVideGuide.visibility = View.VISIBLE
                tvVideGuide.text = desc
            }

            tvStatus.visibility = if (user.isOnline == 1) View.VISIBLE else View.GONE

            btnCall.setNonDoubleClickListener { view ->
                handleCallClick(user, this@EntertainmentAdapter, position, view)
            }

            root.setNonDoubleClickListener(false) { view ->
                handleItemClick(user, view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntertainmentViewHolder {
        val binding = ItemEntertainmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EntertainmentViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size


}
