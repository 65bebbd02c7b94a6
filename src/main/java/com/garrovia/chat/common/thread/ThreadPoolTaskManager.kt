/*
 * Provides shared executors that are each built on first access: a single-thread pool that runs
 * tasks one after another, a general pool whose core threads stay alive, and a scheduled pool of
 * daemon threads. The run helpers and the exposed properties all hand work to these same lazy
 * instances. Every pool has an empty rejection handler, so a task the pool refuses is dropped
 * without an exception.
 */
package com.garrovia.chat.common.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * ThreadPoolExecutor.execute throws NullPointerException for a null task, even though the
 * parameter type allows null.
 */
fun runOnCachedThreadPool(runnable: Runnable?) = cachedThreadPool.execute(runnable)

fun runOnSingleThreadPool(runnable: Runnable?) = singleThreadPool.execute(runnable)

/**
 * Only one worker thread exists, so tasks run strictly in submission order, and serialThreadPool
 * returns this same instance.
 */
private val singleThreadPool by lazy {
    Executors.newSingleThreadExecutor { runnable ->
        val thread = Thread(runnable)
        thread.name = "ThreadPoolTaskManager-SingleTask"
        thread
    }
}

val serialThreadPool: ExecutorService
    get() = singleThreadPool

/**
 * Extra threads above the five core threads are created only when the queue is full, and an
 * unbounded LinkedBlockingDeque never fills, so at most five tasks run at once and the rest wait.
 */
private val cachedThreadPool: ExecutorService by lazy {
    ThreadPoolExecutor(
        5,
        10,
        1L,
        TimeUnit.MINUTES,
        LinkedBlockingDeque(),
        CachedThreadFactory()
    ) { _, _ -> }
}

val defaultThreadPool: ExecutorService
    get() = cachedThreadPool

@JvmName("cachedThreadPool")
fun getCachedThreadPool(): ExecutorService = cachedThreadPool

/**
 * Holds one shared scheduled pool. createAdThreadPool instead builds a new pool on every call, and
 * that pool's own counter starts thread names again at ADThreadPool-0.
 */
val adThreadPool: ScheduledThreadPoolExecutor by lazy {
    ScheduledThreadPoolExecutor(1, AdThreadFactory()) { _, _ -> }
}

/**
 * 广告等特殊任务线程池
 */
fun createAdThreadPool(): ScheduledThreadPoolExecutor = ScheduledThreadPoolExecutor(
    1,
    object : ThreadFactory {
        private val threadCounter = AtomicInteger(0)

        override fun newThread(r: Runnable?): Thread {
            val t = Thread(r)
            // Daemon threads do not keep the JVM alive when only they remain.
            t.isDaemon = true
            t.name = "ADThreadPool-${threadCounter.getAndIncrement()}"
            return t
        }
    })
{ _, _ ->
}

private class CachedThreadFactory : ThreadFactory {

    private val threadCounter = AtomicInteger(0)

    override fun newThread(r: Runnable?): Thread {
        val thread = Thread(r)
        thread.name = "CachedThreadPool-" + threadCounter.getAndIncrement()
        return thread
    }

}

private class AdThreadFactory : ThreadFactory {

    private val threadCounter = AtomicInteger(0)

    override fun newThread(r: Runnable?): Thread {
        val thread = Thread(r)
        thread.isDaemon = true
        thread.name = "ADThreadPool-" + threadCounter.getAndIncrement()
        return thread
    }

}
