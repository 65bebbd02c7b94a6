/*
 * Pages one relation list (type 1 follows, 2 fans, 3 friends) into friends, and for an empty
 * first page of follows loads recommended users. followUser follows or unfollows one user and
 * reports whether the request went through.
 */
package com.garrovia.chat.home.ui.relation.vm

import androidx.lifecycle.MutableLiveData
import app.service.ServiceLocator
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.manager.FollowManger
import com.garrovia.chat.common.net.entity.FriendsFollowFansBean
import com.garrovia.chat.common.net.entity.ListBean
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.RecommendUserBean
import unnamed.SingleLiveData

class FriendsFollowFansViewModel : BaseViewModel() {
    private val repo = object : BaseRepository() {}

    /** The rows shown; the fragments' adapters hold this same list. */
    val friends = mutableListOf<FriendsFollowFansBean>()
    val followFansResult = SingleLiveData<PageBean<FriendsFollowFansBean>>()
    val followResult = MutableLiveData<Boolean>()
    val recommendUsers = mutableListOf<RecommendUserBean>()
    val recommendResult = SingleLiveData<ListBean<RecommendUserBean>>()

    /** Whether the request in flight reloads from the first page. */
    var isRefresh = true
    private var lastId: Int? = null

    fun isFirstPage() = lastId == null

    fun loadFriendFollowFans(isRefresh: Boolean, type: Int) {
        this.isRefresh = isRefresh
        if (isRefresh) lastId = null
        launch({ repo.executeHttp { ServiceLocator.groupApi.getFriendFollowFans(type, lastId) } }, {
            val page = it.data
            if (page != null) {
                if (this.isRefresh) friends.clear()
                friends.addAll(page.list)
                lastId = page.lastId
                // 关注列表为空时推荐用户
                if (type == 1 && friends.isEmpty()) loadRecommendUsers()
            }
            followFansResult.value = it
        })
    }

    private fun loadRecommendUsers() {
        launch({ repo.executeHttp { ServiceLocator.settingApi.getRecommendUserList(null) } }, {
            it.data?.let { data ->
                recommendUsers.clear()
                recommendUsers.addAll(data.list)
            }
            recommendResult.value = it
        })
    }

    fun followUser(uid: String, follow: Boolean) {
        FollowManger.instance.follow(uid, follow) { followResult.value = it }
    }
}
