/*
 * Marks keys as paying, and each mark expires after the bean's expireTime in seconds. put cancels
 * any earlier timer for the key and launches a MainScope coroutine that calls remove when the
 * delay ends. Every change posts the whole status map on the "USER_IS_PAY" LiveEventBus channel.
 */
package com.garrovia.chat.common.util

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.garrovia.chat.common.net.entity.ReportPayingSocketBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class PayTimeHashMap {
    private val scope = MainScope()
    private val expireJobs = ConcurrentHashMap<String, Job>()
    private val payingStatus = ConcurrentHashMap<String, Boolean>()
    private val userPayEvent: Observable<Map<String, Boolean>> =
        LiveEventBus.get<Map<String, Boolean>>("USER_IS_PAY")

    fun put(key: String, value: ReportPayingSocketBean) {
        // 先取消之前的定时任务
        expireJobs[key]?.cancel()
        // 启动一个新的定时任务，根据过期时间来删除数据
        val expireTime = value.expireTime
        val job = scope.launch {
            // expireTime is in seconds, so a value of 30 gives a 30000 ms delay before the mark is
            // cleared.
            delay(expireTime * 1000L)
            remove(key)
        }
        expireJobs[key] = job
        setPaying(key, true)
    }

    /**
     * An early call cancels the pending timer, so that timer will not clear a later mark for the
     * same key.
     */
    fun remove(key: String) {
        expireJobs[key]?.cancel()
        setPaying(key, false)
    }

    private fun setPaying(key: String, isPaying: Boolean) {
        if (isPaying) {
            payingStatus[key] = isPaying
        } else {
            payingStatus.remove(key)
        }
        // The live map object itself is posted, not a copy, so observers see changes made after
        // this post.
        userPayEvent.post(payingStatus)
    }

}
