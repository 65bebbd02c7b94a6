/*
 * Applies user actions on feed posts (visibility toggle, praise, comment, comment deletion, love
 * and hot blessing) by sending a request through LifeRepo on one shared main-thread scope. On
 * success it changes the passed entity in place and broadcasts the new state on a LiveEventBus
 * channel. Callers holding the same entity see the change directly, while other screens pick it up
 * from the event. Every action except the visibility toggle and comment deletion first goes
 * through the user restriction check.
 */
package com.garrovia.chat.feed.util

import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.DialogManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.FeedComment
import com.garrovia.chat.common.net.entity.FeedHot
import com.garrovia.chat.common.net.entity.FeedLove
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.feed.vm.LifeRepo
import kotlinx.coroutines.MainScope

/**
 * The private constructor and the lazy companion instance give one shared manager per process.
 */
class FeedManager private constructor() {

    private val repo by lazy { LifeRepo() }

    /**
     * Nothing here cancels this scope, so requests outlive the screens that started them, and
     * their callbacks run on the main thread.
     */
    private val scope = MainScope()

    companion object {
        val instance by lazy { FeedManager() }

        /** The shared instance under the name most callers use. */
        fun getLazyInstance() = instance
    }

    fun updateFeedSee(data: LifeMoment) {
        // Toggle visibility: only an explicit 0 becomes 1, anything else becomes 0
        val action = if (data.isAllowOtherSee != 0) 0 else 1
        launchRequest(scope, {
            repo.updateFeedSee(data.id, action)
        }, {
            if (it.isSuccess) {
                // Local state changes only after the server accepts, so a failed request leaves
                // the entity as it was.
                data.isAllowOtherSee = action
                LiveEventBus.get<Any>("FEED_PRIVATE").post(data)
            }
        })
    }

    fun feedPraise(data: LifeMoment, callback: (() -> Unit)? = null) {
        UserManager.instance.runIfNotRestricted {
            // Any state other than 1 counts as not praised, so the request asks to praise; a state
            // of 1 asks to unpraise.
            val praiseStateAction = if (data.praiseState == 1) 0 else 1
            launchRequest(scope, {
                repo.feedPraise(data.id, praiseStateAction)
            }, {
                if (it.isSuccess) {
                    data.run {
                        this.praiseState = praiseStateAction
                        // The count is the server's praiseNum plus one when praising and plus zero
                        // when unpraising, so praiseNum 4 gives 5 or 4, and a missing body gives 1 or 0.
                        praiseCount = (it.data?.praiseNum ?: 0) + praiseStateAction
                    }
                    LiveEventBus.get<Any>("FEED_PRAISE").post(FeedPraise(data.id, data.praiseState, data.praiseCount))
                    callback?.invoke()
                }
            })
        }
    }

    fun comment(data: LifeMoment, comment: String, feedComment: FeedComment? = null,
                callback: (() -> Unit)? = null) {
        UserManager.instance.runIfNotRestricted {
            launchRequest(scope, {
                // A null parent id posts a top-level comment; otherwise the comment is a reply to
                // feedComment.
                repo.postComment(comment, data.id, feedComment?.id)
            }, {
                if (it.isSuccess) {
                    AppToast.show("评论成功")
                    it.data?.let { number -> data.commentNum = number.commentNum }
                    // The tips flag is cleared on the post for a top-level comment, or on the
                    // parent comment for a reply.
                    if (feedComment == null)
                        data.isShowTips = 0
                    else feedComment.isShowTips = 0
                    LiveEventBus.get<Any>("FEED_COMMENT").post(CommentSummary(data.id, data.commentNum))
                    callback?.invoke()
                } else if (it.code == HttpError.VIEW_NEED_REAL_NAME.code) {
                    ActivityStackManager.getInstance().currentActivity?.run {
                        DialogManager.showRealVerifyDialog(this, it.msg)
                    }
                }
            })
        }
    }

    fun deleteComment(data: LifeMoment, feedComment: FeedComment) {
        launchRequest(scope, {
            repo.deleteComment(feedComment.id)
        }, {
            // The comment count is taken from any returned body, before the success check.
            it.data?.let { number -> data.commentNum = number.commentNum }
            if (it.isSuccess) {
                AppToast.show("删除评论成功")
                LiveEventBus.get<Any>("FEED_COMMENT").post(CommentSummary(data.id, data.commentNum))
            }
        })
    }

    //点爱心
    fun loveBless(data: FeedLove) {
        UserManager.instance.runIfNotRestricted {
            launchRequest(
                scope = scope,
                request = {
                    repo.loveBless(data.loveId)
                },
                success = {
                    if (it.isSuccess) {
                        // The entity fields and the event both come from the response, so a null
                        // body leaves the entity unchanged and posts nothing.
                        it.data?.run {
                            data.bless = status
                            data.loveHotNum = loveHotNum
                            LiveEventBus.get<Any>("FEED_LOVE_BLESS").post(this)
                        }
                    }
                }
            )
        }
    }

    //点赞
    fun hotBless(data: FeedHot) {
        UserManager.instance.runIfNotRestricted {
            launchRequest(
                scope = scope,
                request = {
                    repo.hotBless(data.hotId)
                },
                success = {
                    if (it.isSuccess) {
                        // Follows the same pattern as loveBless and posts the response object
                        // itself rather than the FeedHot.
                        it.data?.run {
                            data.haveAddHot = status
                            data.hotCount = hotCount
                            LiveEventBus.get<Any>("FEED_HOT_BLESS").post(this)
                        }
                    }
                }
            )
        }
    }

    /**
     * Event payloads carry only the feed id and the new values, so listeners can match and update
     * their own copy.
     */
    class CommentSummary(val feedId: Int, val commentNum: Int)
    class FeedPraise(val feedId: Int, val praiseState: Int, val praiseCount: Int)
}
