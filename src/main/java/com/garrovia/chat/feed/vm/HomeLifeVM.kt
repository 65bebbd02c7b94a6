/*
 * Holds the state of a tabbed life feed screen: a mixed feed list, topics, recommended users and a
 * configuration table, each published to the UI through LiveData. loadLifeFeed pages the list for
 * the current tab using lastId and lastPosition, and falls back to loadRecommend when the list
 * ends up empty. The update and delete methods edit feedList in place and report the affected
 * index, so an adapter over that list can refresh a single row. tab should be set before loading,
 * because its type selects which feed and which recommendations are requested.
 */
package com.garrovia.chat.feed.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.http.entity.ApiSuccessResponse
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.EntertainTable
import com.garrovia.chat.common.net.entity.FeedNewBean
import com.garrovia.chat.common.net.entity.FeedTopic
import com.garrovia.chat.common.net.entity.HotBlessData
import com.garrovia.chat.common.net.entity.LifeFeedType
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.net.entity.ListBean
import com.garrovia.chat.common.net.entity.LoveBlessData
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.RecommendUserBean
import com.garrovia.chat.common.net.entity.TitleTab
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.TimeUtil
import com.garrovia.chat.feed.util.FeedManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeLifeVM : BaseViewModel() {
    /**
     * Set once in init by initCommentTip and read by shouldShowRecommend.
     */
    var recommendEnabled = false

    init {
        initCommentTip()
    }

    enum class FeedType(val type: Int) {
        Recommend(1)
    }



    /**
     * Paging cursor sent with each feed request; reset to 0 on a forced reload and replaced only
     * by a successful response's lastId.
     */
    var lastId: Int? = null
    var tab: TitleTab? = null//当前切换到的tab
    var lastPosition: Int? = null

    var createTime: Long = System.currentTimeMillis()

    /**
     * True once more than 3*60*1000 = 180000 ms (three minutes) have passed since createTime; at
     * createTime + 200000 ms it reads true until resetCreateTime is called.
     */
    val stale: Boolean get() = (System.currentTimeMillis() - createTime) > 3*60*1000
    fun resetCreateTime() {
        //重新刷新数据，更新时间
        createTime = System.currentTimeMillis()
    }
    /**
     * Kept so that a new loadLifeFeed cancels the previous request and a slower, older response
     * cannot append to the list.
     */
    var loadJob: Job? = null

    //动态列表
    val feedList = mutableListOf<FeedNewBean>()
    /**
     * Recomputed after every page load; stays -1 when no item has the feed type.
     */
    var feedIndex = -1  //动态feed的index
    val pageLiveData = unnamed.SingleLiveData<PageBean<FeedNewBean>>()

    val topics = mutableListOf<FeedTopic>()
    val topicLiveData = MutableLiveData<List<FeedTopic>>()


    //配置
    val tableLiveData =
        unnamed.SingleLiveData<EntertainTable>()

    //推荐关注
    val recommendLiveData =
        unnamed.SingleLiveData<ListBean<RecommendUserBean>>()
    val recommendUsers = mutableListOf<RecommendUserBean>()
    val deletePosition = MutableLiveData<Int>()
    val repoLazy by lazy {
        LifeRepo()
    }

    
    /**
     * Matches by feed id and copies only the visibility flag; returns the matched index, or -1
     * when absent, so the caller knows which row to redraw.
     */
    fun updateMoment(data: LifeMoment): Int {
        val idx = feedList.indexOfFirst { it.feed?.id == data.id }
        if (idx != -1) {
            feedList[idx].apply {
                feed?.isAllowOtherSee = data.isAllowOtherSee
            }
        }
        return idx
    }

    /**
     * Follows the same pattern keyed on hotId, copying the status and the count.
     */
    fun updateHot(data: HotBlessData): Int {
        val idx = feedList.indexOfFirst { it.hot?.hotId == data.hotId }
        if (idx != -1) {
            feedList[idx].apply {
                hot?.haveAddHot = data.status
                hot?.hotCount = data.hotCount
            }
        }
        return idx
    }


    fun updateLove(data: LoveBlessData): Int {
        val idx = feedList.indexOfFirst { it.love?.loveId == data.loveId }
        if (idx != -1) {
            feedList[idx].apply {
                love?.bless = data.status
                love?.loveHotNum = data.loveHotNum
            }
        }
        return idx
    }

    fun comment(index: Int, comment: String) {
        val bean = feedList[index].feed
        if (bean != null) {
            FeedManager.instance.comment(bean, comment)
        }
    }

    fun deleteFeed(position: Int) {
        val bean = feedList[position].feed
        if (bean != null) {
            // The first block sends the delete request and the second receives its response; the
            // row is removed only when that response reports success.
            launch({ repoLazy.feedDelete(bean.id) }, {
                if (it.isSuccess) {
                    AppToast.show("删除成功")
                    val idx = feedList.indexOfFirst { f -> f.feed?.id == bean.id }
                    if (idx != -1) {
                        feedList.removeAt(idx)
                        deletePosition.postValue(idx)
                    }
                }
            })
        }
    }


    fun loadTable() {
        launch({ repoLazy.getTable() }, {
            tableLiveData.value = it
        })
    }

    fun loadTopics() {
        launch({ repoLazy.getFeedTopics(1) }, {
            // The list is cleared before the result is checked, so a failed request posts an empty
            // topic list.
            topics.clear()
            if (it.isSuccess) {
                it.data?.let {
                    topics.addAll(it)
                }
            }
            topicLiveData.postValue(topics)
        })
    }


    fun shareFeed(position: Int) {
        val bean = feedList[position].feed
        if (bean != null) {
            FeedManager.instance.feedPraise(bean)
        }

    }

    fun initCommentTip() {
        val lastCommentTipDayStamp: Long =
            MmkvUtil.getLong2("commentTipDay", 0L)
        // True only when the stored commentTipDay timestamp is not on the current day and the user
        // is not male.
        recommendEnabled = !TimeUtil.isSameDay(lastCommentTipDayStamp)
                && !UserManager.getInstance().isMale()
    }

    fun shouldShowRecommend(): Boolean {
        // Only the tab whose type equals Recommend (1) can show recommendations.
        return tab?.type == HomeLifeVM.FeedType.Recommend.type && recommendEnabled
    }

    fun loadRecommend() {
        launch({
            repoLazy.recommendUserList(tab?.type ?: 0)
        }, { response ->
            response.data?.list?.let {
                recommendUsers.clear()
                recommendUsers.addAll(it)
            }
            recommendLiveData.value = response
        })
    }

    fun loadLifeFeed(
        force: Boolean = false,
    ) {
        // A forced load restarts from cursor 0; old items stay visible until the new page arrives
        // and are cleared just before it is appended.
        if (force) {
            lastId = 0
        }
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val res =
                repoLazy.getListFeed(
                    tab?.type ?: 0,
                    lastId = lastId,
                    feedTopicId = lastPosition
                )
            if (res is ApiSuccessResponse) {
                lastId = res.response.lastId
            }

            if (force) {
                feedList.clear()
            }

            res.data?.list?.let {
                feedList.addAll(it)
            }
            //定位下最开始feed在什么位置
            feedIndex = feedList.indexOfFirst {
                it.type == LifeFeedType.FEED.type
            }

            // Assigned directly because viewModelScope runs on the main dispatcher.
            pageLiveData.value = res

            // An empty list after the load requests recommendations only for tabs whose
            // needRecommend is 1.
            if (feedList.isEmpty()) {
                //列表为空 加载推荐
                if (tab?.needRecommend == 1) {
                    loadRecommend()
                }
            }

        }
    }
}
