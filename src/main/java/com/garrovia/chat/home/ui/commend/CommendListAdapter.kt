/*
 * Feeds a RecyclerView with a mixed home list of user profile cards, paper-tape tip cards, a
 * single image banner and a carousel banner. The constructor may insert the two banner beans into
 * the shared `list`, and every view type names the item's kind, which `onCreateViewHolder` uses
 * to choose the holder. For male users, greeting state and face scores decide
 * which visible row `updateGreetPosition` records in `topPosition`. `onGreetClick` links the
 * pieces: it opens a user card and, in its callback, marks the bean, refreshes rows and re-runs
 * `updateGreetPosition` through the cached `layoutManager`.
 */
package com.garrovia.chat.home.ui.commend

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.banner.ImageBannerAdapter
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.setGradientText
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.setRoundCornerOutline
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.BannerBean
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.HomeCommendBannerBean
import com.garrovia.chat.common.net.entity.HomeListBannerBean
import com.garrovia.chat.common.net.entity.HomeListBean
import com.garrovia.chat.common.net.entity.HomePageBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.SharedPrefsUtil
import com.garrovia.chat.home.R
import com.youth.banner.indicator.CircleIndicator
import databinding.ItemHomeCommendBannerBinding
import databinding.ItemHomeCommendBinding
import databinding.ItemHomeListBannerBinding
import databinding.ItemHomeTipsBinding

/**
 * `list` is held by reference and changed in place by `init`, `clear`, `addItems` and the greet
 * methods, so the caller's list changes as well.
 */
class CommendListAdapter(val fragment: CommendListFragment, val list: MutableList<HomeListBean>, val pageBean: HomePageBean<HomeListBean>, val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Preference key that is set to false once a greeting finishes in `onGreetClick`.
     */
    val accostTipsKey = "ACCOST_TIPS_KEY"
    /**
     * Cached in `onAttachedToRecyclerView`, and stays null when the RecyclerView's manager is not
     * a `LinearLayoutManager`.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Index of the row chosen by `updateGreetPosition`, with -1 meaning none has been chosen yet.
     */
    var topPosition = -1

    init {
        // The banner at 3 is inserted before the one at 2, so it moves to index 4. With five
        // profiles, the image banner goes to 3, then the carousel goes to 2 and pushes the image
        // banner to 4.
        if (type == 1) { // 添加图片banner
            if (!pageBean.banner.isNullOrBlank() && list.size > 3) {
                list.add(3, HomeListBannerBean(pageBean.banner))
            }
            if (!pageBean.bannerList.isNullOrEmpty() && list.size > 2) {
                list.add(2, HomeCommendBannerBean(pageBean.bannerList))
            }
        }
    }

    /**
     * A full reset needs `notifyDataSetChanged` because every item is removed at once.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    fun addItems(list: List<HomeListBean>) {
        // The old size is where the appended range starts. Adding 10 items to 20 notifies a range
        // of 10 rows starting at 20.
        val position = this.list.size
        this.list.addAll(list)
        notifyItemRangeInserted(position, list.size)
    }

    /**
     * Keeps the manager so the greet callback can call `updateGreetPosition` later without holding
     * the RecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            layoutManager = it
        }
    }

    /**
     * ----------------------------------------------------------------------------------------
     * 绑定View
     */

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = list[position]

        // Each holder branch binds only its own kind of bean. `CommendBannerHolder` has no branch
        // because it is fully set up in its constructor.
        if (holder is ProfileHolder) {
            holder.binding.run {
                vSex.setAgeText(bean.isMale(), bean.age)
                portraitIv.setData(bean.avatar)
                tvNewTag.isVisible = bean.isNewUser == 1

                bean.decoration.let { decorate ->
                    val titleIconUrl = decorate?.title?.icon
                    // Visibility is set first from the URL alone. The load callback then hides the
                    // icon if its right edge passes the width of `nameLayout`, so it never
                    // overflows the name row.
                    honorIv.isVisible = !titleIconUrl.isNullOrEmpty()
                    // With no title decoration the width falls to 0.
                    honorIv.layoutParams.width = decorate?.title?.width ?: 0
                    honorIv.loadImage(titleIconUrl, callBack = {
                        honorIv.isVisible = !titleIconUrl.isNullOrEmpty() && honorIv.right < nameLayout.width
                    })

                    val pendantIcon = decorate?.pendant
                    pendantIv.isVisible = !pendantIcon.isNullOrBlank()
                    pendantIv.loadImage(url = pendantIcon, callBack = {
                        pendantIv.isVisible = !pendantIcon.isNullOrBlank() && pendantIv.right < nameLayout.width
                    })
                    nameTv.setGradientText(bean.nickname, decorate?.colorNickname)
                }

                protraitDot.isVisible = bean.isOnline()
                // The VIP badge and the red name colour appear only for male VIP users. Everyone
                // else gets the default dark colour, which also clears a colour left by the
                // previous binding.
                vipIv.isVisible = bean.isVipUser() && bean.isMale()
                if (bean.isVipUser() && bean.isMale()) {
                    nameTv.setTextColor(Color.parseColor("#E96E6E"))
                } else {
                    nameTv.setTextColor(Color.parseColor("#333333"))
                }
                // The real-portrait mark is shown only for users who are not male.
                realPortraitIv.isVisible = bean.isRealPortrait() && !bean.isMale()

                introduceTv.text = bean.sign
                // The signature shows only when there are no pictures, so the text and the picture
                // strip never appear together.
                introduceTv.isVisible = !bean.sign.isNullOrBlank() && bean.picList.isNullOrEmpty()
                tvTag.text = bean.tagList?.joinToString(" | ")

                // At most three pictures are shown. `subList` is a view of the bean's list, not a
                // copy.
                val picList = bean.picList?.let { if (it.size > 3) it.subList(0, 3) else it }
                recyclerView.adapter = UserPicAdapter(picList)
                recyclerView.isVisible = !picList.isNullOrEmpty()

                root.setNonDoubleClickListener { onUserClick(bean, it) }
                heartTv.setImageResource(if (bean.hasGreeted()) R.mipmap.ic_chat else if (bean.isMale()) R.mipmap.ic_verb_her else R.mipmap.ic_verb_her)
                heartTv.setNonDoubleClickListener { onGreetClick(bean, this@CommendListAdapter, it) }
            }
        } else if (holder is PaperTapeHolder) {
            // A `PaperTapeHolder` is bound only when the bean is still a paper-tape item.
            if (bean.isPaperTapeItem()) {
                holder.binding.apply {
                    portraitIv.loadImage(bean.avatar)
                    nameTv.text = bean.title
                    tagFlow.setTags(bean.tagList ?: emptyList(), true)

                    introduceTv.isVisible = !bean.content.isNullOrBlank()
                    introduceTv.text = bean.content
                    audioSignIv.isVisible = bean.audioLength > 0
                    root.setNonDoubleClickListener { onPaperTapeClick(bean, it) }
                }
            }
        } else if (holder is BannerHolder) {
            if (bean is HomeListBannerBean) {
                holder.binding.bannerIv.apply {
                    // Loading is deferred with `post` so it runs after the view is attached and
                    // measured.
                    post {
                        loadBannerImage(this, bean)
                    }
                }
            }
        }
    }

    /**
     * ----------------------------------------------------------------------------------------
     * 创建View
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // `viewType` is the item kind from `getItemViewType`, so holders are shared only between
        // rows of the same kind.
        return when (viewType) {
            1 -> {
                BannerHolder(ItemHomeListBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            2 -> {
                CommendBannerHolder(ItemHomeCommendBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false), pageBean.bannerList ?: emptyList())
            }
            3 -> {
                PaperTapeHolder(ItemHomeTipsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                ProfileHolder(ItemHomeCommendBinding.inflate(LayoutInflater.from(parent.context)))
            }
        }
    }

    /**
     * The count includes any banner beans inserted by `init`.
     */
    override fun getItemCount() = list.size

    // viewType 为条目类型: 1 图片banner, 2 轮播banner, 3 纸条, 0 用户卡片
    override fun getItemViewType(position: Int): Int {
        val bean = list[position]
        return when {
            bean is HomeListBannerBean -> 1
            bean is HomeCommendBannerBean -> 2
            bean.isPaperTapeItem() -> 3
            else -> 0
        }
    }

    /**
     * The result is stored in `topPosition`, and only rows that have not been greeted can be
     * chosen.
     */
    fun updateGreetPosition(layM: LinearLayoutManager) {
        if (UserManager.getInstanceLazy().isMale()) { //男性用户: 标记可见范围内颜值最高且未打招呼的条目
            try {
                topPosition.let {
                    // The sublist end is exclusive, so the last visible row is left out. If the
                    // first visible index is 0 and the last is 4, rows 0 to 3 are ranked. A -1
                    // index or an out-of-range `it[1]` throws, and the catch below swallows the
                    // error.
                    val itemIndex = layM.findFirstCompletelyVisibleItemPosition()
                    val itemLastIndex = layM.findLastVisibleItemPosition()
                    val tempList = list.subList(itemIndex, itemLastIndex)
                        .toMutableList().also { l ->
                            if (l.size > 1) l.sortWith(FaceScoreComparator())
                        }.let {
                            // If the range is empty, nothing changes.
                            if (it.isEmpty()) {
                                return
                            }
                            // The best-ranked entry is taken unless it is a banner bean, in which
                            // case the second entry is used.
                            it[0].let { t ->
                                if (t is HomeListBannerBean || t is HomeCommendBannerBean) it[1] else t
                            }
                        }
                    // If the previous `topPosition` is -1, `notifyItemChanged(-1)` is issued for
                    // it. Otherwise both the old row and the new row are refreshed.
                    if (!tempList.hasGreeted()) {
                        topPosition = list.indexOf(tempList)
                        notifyItemChanged(it)
                        notifyItemChanged(topPosition)
                    }
                }
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Every row with a matching uid is marked and redrawn.
     */
    fun markGreeted(uid: String) {
        list.forEach {
            if (it.userId == uid) {
                it.setGreet(1)
                notifyItemChanged(list.indexOf(it))
            }
        }
    }

    private fun onUserClick(bean: HomeListBean, v: View) {
        PageRouter.navigateWithString("/home/userDetail", bean.userId)
    }

    private fun onPaperTapeClick(bean: HomeListBean, v: View) {
        PageRouter.navigateWithInt("/tips/tips", bean.paperTapeId)
    }

    /**
     * If the user has already been greeted, the tap opens a chat. Otherwise it sends a greeting
     * (heartWithCallback), and the code below runs only through its success callback.
     */
    private fun onGreetClick(bean: HomeListBean, adapter: CommendListAdapter, v: View) {
        if (bean.hasGreeted()) {
            ImManager.startP2PChat(bean.userId, bean.avatar, bean.nickname)
        } else {
            UserManager.getInstanceLazy().heartWithCallback(fragment.requireActivity(), fragment.requireActivity().findViewById<ViewGroup>(android.R.id.content), bean.userId, fromPage = BuyDiamondViewFrontPage.HOME_PAGE_GO.frontPage) {
                bean.setGreet(1)
                adapter.notifyItemChanged(adapter.list.indexOf(bean))
                // Posted so the top row is recomputed after the refreshed row has been laid out.
                v.post { adapter.layoutManager?.let { lm -> adapter.updateGreetPosition(lm) } }
                SharedPrefsUtil.putBoolean(adapter.accostTipsKey, false)
                // Row 0 is refreshed after the tips preference changes.
                adapter.notifyItemChanged(0)
            }
        }
    }

    /**
     * ----------------------------------------------------------------------------------------
     * 加载
     */

    //加载图片
    private fun loadBannerImage(imageView: ImageView, bean: HomeListBean) {
        // The cast relies on the caller's check that `bean` is a `HomeListBannerBean`.
        val bannerBean = bean as HomeListBannerBean
        imageView.loadImage(bannerBean.banner)
    }


    /**
     * ----------------------------------------------------------------------------------------
     * 各种View来了
     */
    inner class ProfileHolder(val binding: ItemHomeCommendBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The inner picture list scrolls horizontally. `setHasFixedSize` tells the RecyclerView
         * that content changes do not alter its own size.
         */
        init {
            binding.portraitIv.setRoundCornerOutline(binding.root.context.dpToPx(12f))
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Layout params are set here because the binding is inflated without a parent, which
            // leaves the root with none. The card fills the width and wraps its height.
            binding.root.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    open inner class BannerHolder(val binding: ItemHomeListBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.bannerIv.setRoundCornerOutline(binding.root.context.dpToPx(8f))
            // Tapping the image banner opens the `/user/edit` route, with repeat taps filtered by
            // `setNonDoubleClickListener`.
            binding.root.setNonDoubleClickListener { navigateToEdit(it) }
        }

        private fun navigateToEdit(v: View) {
            PageRouter.navigate("/user/edit")
        }
    }

    inner class CommendBannerHolder(val binding: ItemHomeCommendBannerBinding, list: List<BannerBean>) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The carousel observes the fragment's lifecycle and is built once from the list
            // passed in. Later binds do not change it.
            binding.banner
                .addBannerLifecycleObserver(fragment)
                .setAdapter(ImageBannerAdapter(list.toMutableList()))
                .indicator = CircleIndicator(binding.root.context)
        }
    }

    inner class PaperTapeHolder(val binding: ItemHomeTipsBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.portraitIv.setRoundCornerOutline(binding.root.context.dpToPx(12f))
        }
    }

    // 按颜值降序, 已打招呼的排在最后
    class FaceScoreComparator : Comparator<HomeListBean> {
        /**
         * The arguments are swapped, so higher scores come first. A greeted bean scores -1, and a
         * null bean or null score counts as 0. For scores 7, 9 (greeted) and 8, the order is 8, 7,
         * 9.
         */
        override fun compare(o: HomeListBean?, o2: HomeListBean?): Int {
            return compareValues((if (o2?.hasGreeted() != true) o2?.faceScore ?: 0f else -1f), (if (o?.hasGreeted() != true) o?.faceScore ?: 0f else -1f))
        }
    }

}
