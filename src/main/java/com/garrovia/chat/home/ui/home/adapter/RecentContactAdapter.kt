/*
 * Binds a list of recent IM conversations into RecyclerView rows, each inflated from
 * RecentContactItemBinding. onBindViewHolder sends four fixed userIds ("1001", "1003", "1800",
 * "1801") to bindWatchMeItem, which fills a simplified row. Every other conversation goes through
 * a chain of bind helpers that set content text, red-packet icon, revoked text, status drawable
 * and text color in that order, so later helpers can overwrite earlier ones. Width fields computed
 * in init decide whether the newbie tag, heartbeat badge and city fit beside the nickname, and the
 * config callback from init sets amodeEnabled and deleteSeconds for later binds. Because
 * ViewHolders are recycled, every branch sets the visibility of each optional view explicitly.
 */
package com.garrovia.chat.home.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.dp
import com.garrovia.chat.common.extension.setHeartBeatStatus
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.UserOnlineBean
import com.garrovia.chat.common.util.BadgeUtil
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.home.R
import constants.HiConfig
import databinding.RecentContactItemBinding

/**
 * 最近联系人列表适配器
 */
class RecentContactAdapter(
    private val context: Context,
    private val data: List<ImRecentConversation>,
    private val onlineData: Map<String, UserOnlineBean> = LinkedHashMap(),
    val onItemClick: (ImRecentConversation) -> Unit = {},
    val onItemLongClick: (ImRecentConversation, View) -> Unit
) : RecyclerView.Adapter<RecentContactAdapter.BindingViewHolder>() {

    // Pixel space left for the nickname and the tags after it; the other pixel widths below are
    // subtracted from it to decide which tags still fit.
    var maxContentWidth = 0
    var cityMinSpace = 0
    var newbieSpace = 0
    var heartbeatWidth = 0
    // Set from app config; when true, the newbie tag and the read icon are never shown.
    var amodeEnabled = false

    // Retention time in seconds after which messages with autofate 1 lose their preview text in
    // bindContentText.
    var deleteSeconds = 0L

    init {
        // Example: on a 360dp-wide screen this leaves 188dp for the name and its tags.
        maxContentWidth = DisplayUtil.getScreenWidth(context) - 172.dp

        cityMinSpace = 48.dp
        newbieSpace = 30.dp
        heartbeatWidth = 66.dp

        // Default used until the config callback supplies a positive delete1v1FateMsgSecond; a
        // zero or negative config value keeps it.
        deleteSeconds = 86400L
        // The callback only updates fields and triggers no rebind, so rows already on screen keep
        // the values they were bound with until they are bound again.
        CommonConfigManager.getAppConfig(successCallback = {
            amodeEnabled = it.amode == 2
            if (it.delete1v1FateMsgSecond > 0L) {
                deleteSeconds = it.delete1v1FateMsgSecond
            }

        })
    }

    // Listeners are replaced on every bind so a recycled row always reports the item it currently
    // shows.
    private fun BindingViewHolder.bindClickListeners(
        item: ImRecentConversation) {
        // 单击事件
        itemView.setNonDoubleClickListener(onClick = {
            onItemClick(item)
        })

        // 长按事件
        itemView.setOnLongClickListener { view ->
            if (item.userId != "1800" && item.userId != "1801") {
                // Long press is ignored for "1800" and "1801", so those rows never reach
                // onItemLongClick.
                onItemLongClick(item, view)
            }
            // The long press is consumed only when the callback ran, so no click follows it.
            item.userId != "1800" && item.userId != "1801"
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Guards stale positions; an empty list or an out-of-range index leaves the holder
        // untouched.
        if (position < 0 || position > data.size - 1) {
            return
        }
        // Any exception during binding is caught here and not rethrown, so the row keeps whatever
        // state was set before the failure.
        runCatching {
            val item = data[position]

            // Background is set on every bind so a recycled pinned row does not keep its tint.
            val bgColorId = if (item.isPinned) {
                R.color.color_4_FF5252
            } else {
                R.color.transparent
            }

            Log.i("onBindViewHolder", item.userId)
            holder.itemView.setBackgroundResource(bgColorId)

            when (item.userId) {
                "1001" -> {
                    // Placeholder 0 loads the item's own faceUrl, and isWatchMeImage colors the
                    // preview red when there are unread messages.
                    bindWatchMeItem(
                        item,
                        holder,
                        0,
                        false,
                        item.showName,
                        item.textElemText,
                        isWatchMeImage = true
                    )
                }

                "1003" -> {
                    // isWatchMe loads the avatar or blurred avatar from cloudCustomBean, depending
                    // on VIP status and gender.
                    bindWatchMeItem(
                        item,
                        holder,
                        R.mipmap.ic_portrait_bg,
                        true,
                        item.showName,
                        item.textElemText
                    )
                }

                "1800" -> {
                    // Replaces the item's name and preview with fixed string resources and a local
                    // image.
                    bindWatchMeItem(
                        item,
                        holder,
                        R.mipmap.ic_msg_no_reply,
                        false,
                        BaseApplication.instance.getString(R.string.no_reply_msg),
                        BaseApplication.instance.getString(R.string.no_reply_msg_hint)
                    )
                }

                "1801" -> {
                    // Fixed texts, and isMatch turns on the matchSVGA view for this row only.
                    bindWatchMeItem(
                        item,
                        holder,
                        R.mipmap.ic_msg_no_reply,
                        false,
                        "缘分匹配",
                        "寻找缘分中...",
                        true
                    )
                }

                else -> {
                    val lastDecoration = item.getDecoration(onlineData)
                    holder.binding.apply {
                        // Special rows may have shown these views, so they are reset for recycled
                        // holders.
                        matchSVGA.isVisible = false
                        ivWatchMe.isVisible = false
                        ivPortrait.setData(
                            portrait = item.faceUrl,
                            newFrameUrl = lastDecoration?.avatarFrame
                        )
                        // A non-empty remark from onlineData takes priority over the
                        // conversation's showName.
                        val showName = if (onlineData[item.userId]?.remark.isNullOrEmpty()) {
                            item.showName
                        } else {
                            onlineData[item.userId]?.remark
                        }

                        tvNickName.text = showName

                        // The measured pixel width of the displayed name drives the space checks
                        // below; a null name measures as an empty string.
                        val nameTextWidth = tvNickName.paint.measureText(showName ?: "").toInt()
                        // The newbie tag needs isNewUser 1 on the peer, a current user who is not
                        // male and amode off, and it stays hidden for isGF items.
                        val isNewUser = onlineData[item.userId]?.isNewUser == 1 && !UserManager.getInstance()
                            .isMale && !amodeEnabled

                        tvNewbie.isVisible = isNewUser && !item.isGF


                        val status = item.unreadCount
                        // The badge is hidden at zero, and BadgeUtil formats the count text.
                        tvMsgCount.isVisible = status > 0
                        tvMsgCount.text = BadgeUtil.formatBadgeCount(status)

                        // Order matters: bindContentText resets ivContent and the text before
                        // bindRedPacketIcon, bindRevokedText and bindStatusIcon adjust them.
                        bindContentText(item, holder)
                        bindIntimacy(item, holder)
                        bindRedPacketIcon(item, holder)

                        tvTime.text = item.showTime

                        bindRevokedText(item, holder)
                        bindStatusIcon(item, holder)
                        bindNameColor(item, holder)

                        val heartbeatStatus = item.cloudCustomBean?.heartBeatStatus
                        tvHeartbeat.setHeartBeatStatus(heartbeatStatus)

                        // A null or 0 status means no heartbeat badge.
                        var heartBeatVisible = heartbeatStatus != null && heartbeatStatus != 0

                        // Example with 188dp available and a 100dp name: a new user leaves
                        // 188-100-30=58dp, below the 66dp badge, so the badge is hidden. Without
                        // the newbie tag 88dp remains and the badge can show.
                        if (isNewUser && (maxContentWidth - nameTextWidth - newbieSpace) < heartbeatWidth) {
                            tvHeartbeat.isVisible = false
                        } else {
                            if ((maxContentWidth - nameTextWidth) < heartbeatWidth) {
                                heartBeatVisible = false
                            }
                            tvHeartbeat.isVisible = heartBeatVisible && !item.isGF
                        }


                        val city = onlineData[item.userId]?.distance.orEmpty()
                        if (city.isEmpty()) {
                            clCity.isVisible = false
                        } else {
                            tvCity.text = city

                            // Remaining width after the name, the newbie tag and a visible
                            // heartbeat badge. It reads tvHeartbeat.isVisible, so it must follow
                            // the block above. Example: 188-100-30-0=58dp is at least 48dp, so the
                            // city stays visible.
                            val space2 = maxContentWidth - nameTextWidth - (if (isNewUser)
                                newbieSpace else 0) - (if (tvHeartbeat.isVisible) heartbeatWidth else 0)

                            clCity.isVisible = !(space2 < cityMinSpace || item.isGF)
                        }

                        // The online dot shows only when isOnline equals 1; a user missing from
                        // onlineData hides it.
                        val isOnlineUser = onlineData[item.userId]?.isOnline == 1
                        viewOnline.isVisible = isOnlineUser
                    }
                }
            }
            // Set after the when so every row, special or not, resets this tag.
            holder.binding.tvGF.isVisible = item.userId == "1004"
            holder.bindClickListeners(item)
        }
    }

    // Inflated without attaching to the parent, since RecyclerView attaches the item view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = RecentContactItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(binding)
    }

    private fun bindRevokedText(
        item: ImRecentConversation,
        holder: BindingViewHolder
    ) {
        // Status 6 replaces whatever preview bindContentText produced with a revoked notice,
        // naming the peer when the message is not the user's own.
        if (item.status == 6) {
            if (item.isSelf) {
                holder.binding.tvContent.text = context.getString(R.string.msg_self_revoked)
            } else {
                holder.binding.tvContent.text =
                    context.getString(R.string.msg_revoked, item.showName)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindContentText(
        item: ImRecentConversation,
        holder: BindingViewHolder
    ) {
        holder.binding.apply {
            // Cleared first so a red-packet icon from a recycled row does not linger;
            // bindRedPacketIcon may show it again.
            ivContent.setImageResource(0)
            ivContent.isVisible = false
            // elemType -1 gives empty text, 1 shows textElemText, 0, 3 and 4 map to fixed strings,
            // and unknown types fall back to the update hint.
            when (item.elemType) {
                -1 -> {
                    holder.binding.tvContent.text = ""
                }

                0 -> {
                    holder.binding.tvContent.text =
                        context.getString(R.string.msg_type_none)
                }

                1 -> {
                    holder.binding.tvContent.text = item.textElemText
                }

                2 -> {
                    // Custom messages split by customBean.type: text-like types show the text,
                    // gift types get a sent or received prefix, red-packet types show the text,
                    // and anything else shows the update hint.
                    if (item.customBean?.type in listOf(1, 2, 3, 4, 6)) {
                        // 文字内容
                        holder.binding.tvContent.text = (item.textElemText)
                    } else if (item.customBean?.type in listOf(5, 8, 11)) {
                        // 礼物
                        val textContent = if (item.isSelf) {
                            "送出${item.textElemText}"
                        } else {
                            // For a received type 8, a non-empty showSessionText replaces the
                            // default "收到" text.
                            if (item.customBean?.type == 8) {
                                // 幸运礼物打赏
                                if (item.customBean?.showSessionText.isNullOrEmpty()) {
                                    "收到${item.textElemText}"
                                } else {
                                    item.customBean?.showSessionText.toString()
                                }

                            } else {
                                "收到${item.textElemText}"
                            }
                        }
                        holder.binding.tvContent.text = (textContent)
                    } else if (item.customBean?.type in listOf(7, 9, 10)) {
                        // 红包
                        holder.binding.tvContent.text = (item.textElemText)
                    } else {
                        holder.binding.tvContent.text =
                            (BaseApplication.instance.getString(R.string.msg_update_hint))
                    }
                }

                3 -> {
                    holder.binding.tvContent.text = context.getString(R.string.msg_type_pic)
                }

                4 -> {
                    holder.binding.tvContent.text = context.getString(R.string.msg_type_voice)
                }
                else -> {
                    holder.binding.tvContent.text =
                        context.getString(R.string.msg_update_hint)
                }
            }
            // Runs after the type switch, so it overrides whatever preview text was set.
            if (HiConfig.enabled) {
                val isFate = item.cloudCustomBean?.autofate == 1
                if (isFate) {
                    // Timestamps are in seconds. Example: timestamp 1000 with deleteSeconds 86400
                    // expires once now reaches 87400, because 1000+86400-87400 is 0.
                    val currentTime = System.currentTimeMillis() / 1000
                    // 超过保留时长的缘分消息不显示内容
                    val needHideMsg =
                        (item.timestamp + deleteSeconds) - currentTime <= 0
                    if (needHideMsg) {
                        holder.binding.tvContent.setText("")
                    }
                }
            }
        }
    }

    private fun bindIntimacy(
        item: ImRecentConversation,
        holder: BindingViewHolder
    ) {
        // Intimacy shows only when degree is non-empty; for example, degree "37" displays as
        // "37℃".
        if (item.cloudCustomBean != null) {
            if (!item.cloudCustomBean?.degree.isNullOrEmpty()) {
                holder.binding.llIntimacy.visibility = View.VISIBLE
                holder.binding.tvIntimacy.text = item.cloudCustomBean?.degree + "℃"
            } else {
                holder.binding.llIntimacy.visibility = View.GONE
            }
        } else {
            holder.binding.llIntimacy.visibility = View.GONE
        }
    }

    private fun bindRedPacketIcon(
        item: ImRecentConversation,
        holder: BindingViewHolder
    ) {
        this.let {
            // When cloudCustomBean is null, ivContent stays as bindContentText reset it, hidden.
            if (item.cloudCustomBean != null) {
                // The icon shows for redPacket 1 on the user's own message or redPacket 2 on a
                // received message; every other combination hides it.
                val isWealth =
                    (item.cloudCustomBean?.redPacket == 1) && item.isSelf
                val isRed =
                    (item.cloudCustomBean?.redPacket == 2) && !item.isSelf
                if (isWealth || isRed) {
                    holder.binding.ivContent.isVisible = true
                    holder.binding.ivContent.setImageResource(R.mipmap.ic_im_redpacket_small)
                } else {
                    holder.binding.ivContent.isVisible = false
                    holder.binding.ivContent.setImageResource(0)
                }
            }
        }
    }

    private fun bindStatusIcon(
        item: ImRecentConversation,
        holder: BindingViewHolder
    ) {
        // Status 3 shows a warning drawable left of the preview, in place of any read icon.
        if (item.status == 3) {
            holder.binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_red_warning_small,
                0,
                0,
                0
            )
        } else {
            // The read icon appears only on the user's own message that the peer has read, when
            // the user is not male and amode is off. Otherwise 0 clears the drawable for recycled
            // rows.
            val resId = if (amodeEnabled || UserManager.getInstance().isMale ||
                !item.isSelf || !item.isPeerRead
            ) {
                0
            } else {
                R.mipmap.ic_read_16
            }
            holder.binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
        }
    }

    private fun bindNameColor(
        item: ImRecentConversation,
        holder: BindingViewHolder
    ) {
        // Own messages are always gray; other messages turn red depending on unread state and
        // message kind.
        if (item.isSelf) {
            holder.binding.tvContent.setTextColor(context.getColor(R.color.color_A2A1A1))
        } else {
            val colorId = if (item.elemType == 4) {
                // For elemType 4 the color depends on localCustomInt rather than the unread count:
                // 0 gives red.
                if (item.localCustomInt == 0) {
                    R.color.color_FF5252
                } else {
                    R.color.color_A2A1A1
                }
            } else {
                when (item.customBean?.type) {
                    5 -> {
                        if (item.unreadCount > 0) {
                            R.color.color_FF5252
                        } else {
                            R.color.color_A2A1A1
                        }
                    }

                    6 -> {
                        // Type 6 is red only with unread messages and subtype 4 or 5; other
                        // subtypes stay gray even when unread.
                        if (item.unreadCount > 0 &&
                            (item.customBean?.subtype == 4 || item.customBean?.subtype == 5)
                        ) {
                            R.color.color_FF5252
                        } else {
                            R.color.color_A2A1A1
                        }
                    }

                    else -> {
                        if (item.unreadCount > 0) {
                            R.color.color_FF5252
                        } else {
                            R.color.color_A2A1A1
                        }
                    }
                }
            }
            holder.binding.tvContent.setTextColor(context.getColor(colorId))
        }
    }

    // Fills a simplified row and hides intimacy, city, online dot and heartbeat, which the generic
    // branch may have shown on this recycled holder.
    private fun bindWatchMeItem(
        item: ImRecentConversation?,
        holder: BindingViewHolder,
        placeholderResId: Int,
        isWatchMe: Boolean,
        nickName: String,
        content: String,
        isMatch: Boolean = false,
        isWatchMeImage: Boolean = false
    ) {
        holder.binding.apply {
            ivWatchMe.isVisible = isWatchMe
            tvNewbie.isVisible = false

            // isWatchMe loads an avatar from cloudCustomBean with no frame; a null URL skips
            // setData and leaves the previous image.
            if (isWatchMe) {
                val userType =
                    UserManager.getInstance().isVip || !UserManager.getInstance().isMale
                if (!userType) {
                    // 非会员男用户，头像设置为模糊
                    item?.cloudCustomBean?.avatarBlur?.let {
                        ivPortrait.setData(it, "")
                    }
                } else {
                    // 会员或女用户
                    item?.cloudCustomBean?.avatar?.let {
                        ivPortrait.setData(it, "")
                    }
                }
            } else {
                // A non-zero placeholder clears the frame and shows a local resource; otherwise
                // the item's faceUrl is loaded without a frame.
                if (placeholderResId != 0) {
                    ivPortrait.frameUrl = ""
                    ivPortrait.imageResource = placeholderResId
                } else {
                    item?.apply {
                        ivPortrait.setData(faceUrl, "")
                    }
                }
            }


            tvNickName.text = nickName
            tvContent.text = content
            // Only isWatchMeImage rows color the preview by unread count; all other special rows
            // are always gray.
            if (isWatchMeImage) {
                if (item?.unreadCount!! > 0) {
                    holder.binding.tvContent.setTextColor(
                        context.getColor(
                            R.color.color_FF5252
                        )
                    )
                } else {
                    holder.binding.tvContent.setTextColor(
                        context.getColor(
                            R.color.color_A2A1A1
                        )
                    )
                }
            } else {
                holder.binding.tvContent.setTextColor(context.getColor(R.color.color_A2A1A1))
            }
            // Clears any warning or read drawable left by bindStatusIcon on a recycled row.
            tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            ivContent.isVisible = false
            ivContent.setImageResource(0)

            tvTime.text = item?.showTime
            val status = item?.unreadCount!!
            tvMsgCount.isVisible = status > 0
            tvMsgCount.text = BadgeUtil.formatBadgeCount(status)

            llIntimacy.isVisible = false
            clCity.isVisible = false
            viewOnline.isVisible = false
            tvHeartbeat.isVisible = false

            // Only the "1801" row passes isMatch, so only it shows matchSVGA.
            matchSVGA.isVisible = isMatch
        }

    }

    // Uses the size of the list given at construction; the adapter itself does not modify that
    // list.
    override fun getItemCount(): Int = data.size

    // An inner class, so each holder keeps a reference to the adapter; binding gives direct access
    // to the row's views.
    inner class BindingViewHolder(val binding: RecentContactItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
