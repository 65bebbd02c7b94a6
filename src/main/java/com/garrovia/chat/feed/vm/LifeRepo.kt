/*
 * Exposes the feed's HTTP calls to view models as suspend functions, each returning an
 * ApiResponse. Each method gathers its arguments, either as a BaseRequest body with only the
 * relevant fields set or as plain id and cursor values. It then hands executeHttp, inherited from
 * BaseRepository, a lambda that fetches the setting API from ServiceLocator.instance on every
 * call. The repository holds no state, so its calls need no particular order.
 */
package com.garrovia.chat.feed.vm

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CommentNumber
import com.garrovia.chat.common.net.entity.EntertainTable
import com.garrovia.chat.common.net.entity.FeedComment
import com.garrovia.chat.common.net.entity.FeedLove
import com.garrovia.chat.common.net.entity.FeedNewBean
import com.garrovia.chat.common.net.entity.FeedTopic
import com.garrovia.chat.common.net.entity.HotBlessData
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.net.entity.ListBean
import com.garrovia.chat.common.net.entity.LoveBlessData
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.PageFeedLoveBean
import com.garrovia.chat.common.net.entity.PraiseLog
import com.garrovia.chat.common.net.entity.PraiseNum
import com.garrovia.chat.common.net.entity.RecommendUserBean

class LifeRepo : BaseRepository() {


    /**
     * Sends the feed id and visibility flag together in one body; the response is typed Any, so
     * callers can only inspect its status, not a payload.
     */
    suspend fun updateFeedSee(feedId: Int, isAllowOtherSee: Int): ApiResponse<Any> {
        val baseRequest = BaseRequest(
            feedId = feedId,
            isAllowOtherSee = isAllowOtherSee
        )
        return executeHttp {
            ServiceLocator.instance.getSettingApi().updateFeedSee(baseRequest)
        }
    }


    /**
     * Only id is set on the request body; loveBless below builds the same body but expects
     * LoveBlessData back.
     */
    suspend fun hotBless(id: Int): ApiResponse<HotBlessData> {
        val baseRequest = BaseRequest(
            id = id
        )
        return executeHttp {
            ServiceLocator.instance.getSettingApi().hotBless(baseRequest)
        }
    }

    suspend fun loveBless(id: Int): ApiResponse<LoveBlessData> {
        val baseRequest = BaseRequest(
            id = id
        )
        return executeHttp {
            ServiceLocator.instance.getSettingApi().loveBless(baseRequest)
        }
    }

    /**
     * 发布评论
     */
    suspend fun postComment(content: String, feedId: Int, commentId: Int? = null): ApiResponse<CommentNumber> {
        // commentId defaults to null, so a call without it leaves that field unset and sends just
        // content and feedId.
        val baseRequest = BaseRequest(
            content = content,
            feedId = feedId,
            commentId = commentId
        )
        return executeHttp {
            ServiceLocator.instance.getSettingApi().postComment(baseRequest)
        }
    }


    /**
     * 赞转日志
     */
    suspend fun praiseLog(lastId: Int? = null, type: Int? = null): ApiResponse<PageBean<PraiseLog>> = executeHttp {
        // Both the cursor and type are forwarded as given, including null when the caller omits
        // them.
        ServiceLocator.instance.getSettingApi().getPraiseLog(lastId, type)
    }


    suspend fun recommendUserList(type: Int): ApiResponse<ListBean<RecommendUserBean>> = executeHttp {
        ServiceLocator.instance.getSettingApi().getRecommendUserList(type = type)
    }


    /**
     * Unlike feedDelete, the id goes inside a BaseRequest body, and the result carries a
     * CommentNumber rather than Any.
     */
    suspend fun deleteComment(id: Int): ApiResponse<CommentNumber> = executeHttp {
        val baseRequest = BaseRequest(
            id = id
        )
        ServiceLocator.instance.getSettingApi().deleteComment(baseRequest)
    }

    suspend fun feedDelete(id: Int): ApiResponse<Any> = executeHttp {
        // The raw id is passed straight to deleteFeed with no request body.
        ServiceLocator.instance.getSettingApi().deleteFeed(id)
    }


    /**
     * 发布动态
     */
    suspend fun feedPost(
        content: String,
        imgs: List<String>? = null,
        video: String? = null,
        topicId: Int? = null
    ): ApiResponse<Any> = executeHttp {
        // Only content is required; imgs, video and topicId are forwarded as given, and nothing
        // here checks how they combine.
        val baseRequest = BaseRequest(
            content = content,
            imgs = imgs,
            video = video,
            topicId = topicId
        )
        ServiceLocator.instance.getSettingApi().postFeed(baseRequest)
    }

    /**
     * 动态点赞
     */
    suspend fun feedPraise(id: Int, state: Int): ApiResponse<PraiseNum> = executeHttp {
        // state is passed through unchanged, so the caller decides which value it sends.
        val baseRequest = BaseRequest(
            id = id,
            state = state
        )
        ServiceLocator.instance.getSettingApi().postPraise(baseRequest)
    }


    suspend fun getCommentList(feedId: Int): ApiResponse<List<FeedComment>> = executeHttp {
        // Returns a plain List with no cursor, so the whole comment list comes back in one
        // response.
        ServiceLocator.instance.getSettingApi().getCommentList(feedId)
    }


    /**
     * 动态详情
     */
    suspend fun getFeedInfo(feedId: Int): ApiResponse<LifeMoment> = executeHttp {
        ServiceLocator.instance.getSettingApi().getFeedInfo(feedId)
    }


    /**
     * 话题列表
     */
    suspend fun getFeedTopics(showType: Int): ApiResponse<List<FeedTopic>> = executeHttp {
        ServiceLocator.instance.getSettingApi().getFeedTopics(showType)
    }

    /**
     * 获取动态列表
     */
    suspend fun getListFeed(
        type: Int,
        lastId: Int? = null,
        feedTopicId: Int? = null
    ): ApiResponse<PageBean<FeedNewBean>> = executeHttp {
        // Arguments go to getFeedList by position in the order type, lastId, feedTopicId, so
        // reordering these parameters would shift them.
        ServiceLocator.instance.getSettingApi().getFeedList(type, lastId, feedTopicId)
    }


    /**
     * 点赞列表
     */
    suspend fun getLoveList(lastId: Int? = null): ApiResponse<PageFeedLoveBean<FeedLove>> = executeHttp {
        // Pages come back as PageFeedLoveBean rather than the PageBean used by the other feed
        // lists.
        ServiceLocator.instance.getSettingApi().getLoveList(lastId)
    }


    /**
     * 我的动态列表
     */
    suspend fun getMyFeedList(lastId: Int? = null): ApiResponse<PageBean<LifeMoment>> = executeHttp {
        ServiceLocator.instance.getSettingApi().getMyFeedList(lastId)
    }


    /**
     * Takes no arguments and builds no request body.
     */
    suspend fun getTable(): ApiResponse<EntertainTable> = executeHttp { ServiceLocator.instance.getSettingApi().getEntertainTable() }


    suspend fun getTopicInfo(id: Int): ApiResponse<FeedTopic> = executeHttp {
        ServiceLocator.instance.getSettingApi().getTopicInfo(id)
    }


    /**
     * The user is identified by a String uid, while every other id here is an Int.
     */
    suspend fun getUserFeedList(uid: String, lastId: Int? = null): ApiResponse<PageBean<LifeMoment>> = executeHttp {
        ServiceLocator.instance.getSettingApi().getUserFeedList(uid, lastId)
    }

}
