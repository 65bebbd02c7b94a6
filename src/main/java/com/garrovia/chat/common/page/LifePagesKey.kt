/*
 * Defines the route strings for the life pages and builds their fragments. Each builder resolves a
 * route through ARouterHolder, casts the result to Fragment and attaches its arguments with fixed
 * bundle keys, which the receiving page must read under the same names. toFeedPush chains the
 * select builder with a fragment transaction.
 */
package com.garrovia.chat.common.page

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.FeedTopic
import com.garrovia.chat.common.net.entity.TitleTab
import k3.ARouterHolder

object LifePagesKey {
    const val userPath = "/life/user"
    const val publishPath = "/life/publish"
    const val selectPath = "/life/select"
    const val praisePath = "/life/praise"
    const val detailPath = "/life/detail"
    const val topicPath = "/life/topic"
    const val lovePath = "/life/love"
    const val fragmentListPath = "/life/fragment/list"
    const val homePath = "/life/home"
    const val hotDetailPath = "/life/hotDetail"
    const val loverDetailPath = "/life/loverDetail"
    const val infoUri = "tata://life/info?id="
    const val fragmentUserPath = "/life/fragment/user"

    /**
     * 选择页 Fragment
     */
    fun selectFragment(topic: FeedTopic? = null): Fragment {
        // The unchecked cast needs selectPath to resolve to a Fragment; any other navigation
        // result fails the cast.
        val fragment = (ARouterHolder.getInstance().build(selectPath).navigation() as Fragment)
            .also {
                // Stored under "feedTopic" even when topic is null, so the receiving page gets a
                // null value for that key.
                it.arguments = bundleOf("feedTopic" to topic)
            }
        return fragment
    }

    /**
     * 列表 Fragment
     * @param titleTab 列表类型
     * @param feedTopicId 话题ID
     */
    fun listFragment(titleTab: TitleTab, feedTopicId: Int? = null): Fragment {
        val fragment = (ARouterHolder.getInstance().build(fragmentListPath).navigation() as Fragment)
            .also {
                // Keys "table" and "feedTopicId"; a null feedTopicId is still put into the bundle
                // as null.
                it.arguments = bundleOf("table" to titleTab, "feedTopicId" to feedTopicId)
            }
        return fragment
    }


    /**
     * 展示发帖页
     */
    fun toFeedPush(fragmentManager: FragmentManager, topic: FeedTopic? = null) {
        // The fragment is only built and added inside the lambda passed to runIfNotRestricted, so
        // whether anything happens depends on that call.
        UserManager.instance.runIfNotRestricted {
            val fragment = selectFragment(topic)
            with(fragmentManager.beginTransaction()) {
                // add with a tag and no container id attaches the fragment without placing it in a
                // view container; commit schedules the transaction rather than running it at once.
                add(fragment, "FeedPostFragment").commit();
            }
        }
    }

    /**
     * 用户动态fragment
     * @param uid 用户id
     */
    fun userFragment(uid: String?, hasBottom: Boolean = false): Fragment {
        val fragment = (ARouterHolder.getInstance().build(fragmentUserPath).navigation() as Fragment)
            .also {
                // Keys "uid" and "hasBottom"; hasBottom defaults to false when the caller omits
                // it.
                it.arguments = bundleOf("uid" to uid, "hasBottom" to hasBottom)
            }
        return fragment
    }
}
