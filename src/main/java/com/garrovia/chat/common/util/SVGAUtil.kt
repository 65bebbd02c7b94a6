/*
 * Loads SVGA animations by URL through an SVGAParser, backed by a 50-entry in-memory entity cache,
 * and preloads gift animations into the SVGACache file cache in the background. preloadSVGA
 * fetches the gift list once, keeps the URLs that are not yet cached and queues each download on
 * serialThreadPool. While a URL downloads, its CompletionHolder sits in pendingDownloads, and
 * decodeByLocal checks that map so a decode requested mid-download waits for the holder's callback
 * before going through decodeFromUrl. init must run before any decode or preload, because it sets
 * up the file cache, the parser and the HTTP response cache.
 */
package com.garrovia.chat.common.util

import android.content.Context
import android.net.http.HttpResponseCache
import androidx.collection.LruCache
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.manager.GiftManager
import com.garrovia.chat.common.net.entity.DownloadGift
import com.garrovia.chat.common.thread.serialThreadPool
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.launch
import app.logging.LogManager
import okio.buffer
import okio.sink
import okio.source

object SVGAUtil {
    private var cacheStarted = false
    private val scope = MainScope()
    /**
     * Maps a gift URL to the holder of its in-flight download. Entries are written and removed on
     * the download thread and read by decodeByLocal callers, so the map has to be concurrent.
     */
    private var pendingDownloads: ConcurrentHashMap<String, CompletionHolder> = ConcurrentHashMap()
    /**
     * Holds at most 50 decoded entities keyed by URL string, evicting the least recently used
     * first.
     */
    private val entityCache = LruCache<String, SVGAVideoEntity>(50)

    /**
     * Holds the callbacks that downloadGiftToCache fires with true after the file is
     * written, or with false on an exception. Each callback assigned is kept, and one assigned
     * after the result is known runs at once with that result.
     */
    class CompletionHolder {
        private val waiting = mutableListOf<(Boolean) -> Unit>()
        private var result: Boolean? = null
        var callback: ((Boolean) -> Unit)? = null
            set(value) {
                field = value
                val done = synchronized(this) { result.also { if (it == null && value != null) waiting.add(value) } }
                if (done != null) value?.invoke(done)
            }
        fun notifyResult(success: Boolean) {
            val pending = synchronized(this) { result = success; waiting.toList().also { waiting.clear() } }
            pending.forEach { it(success) }
        }
    }

    /**
     * Wraps the caller's completion. A success is stored in entityCache. The first failure deletes
     * the SVGACache file for the URL and decodes once more with retry false, so a URL is tried at
     * most twice before the caller sees onError.
     */
    private class CacheRetryCallback(
        private val key: String,
        private val callback: SVGAParser.ParseCompletion,
        private val retry: Boolean,
        private val parser: SVGAParser
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            entityCache.put(key, videoItem)
            callback.onComplete(videoItem)
        }

        override fun onError() {
            if (retry) {
                AppLogger.error("svga", "加载失败,将清理掉缓存后重新再试一次")
                val cacheKey = SVGACache.buildCacheKey(key)
                // Removing the cached file means the second attempt cannot reuse the same file.
                SVGACache.buildSvgaFile(cacheKey).takeIf { it.exists() }?.delete()
                decodeFromUrl(key, parser, false, callback)
            } else {
                callback.onError()
            }
        }
    }

    private fun decodeFromUrl(
        key: String,
        parser: SVGAParser,
        retry: Boolean = true,
        callback: SVGAParser.ParseCompletion
    ) {
        // A hit in entityCache completes synchronously on the calling thread with no parsing. A
        // miss builds a URL from key, which throws MalformedURLException if key is not a valid
        // URL.
        val courier = entityCache.get(key)
        if (courier != null) {
            callback.onComplete(courier)
        } else {
            parser.decodeFromURL(
                URL(key),
                CacheRetryCallback(key, callback, retry, parser)
            )
        }
    }

    /**
     * A null svga returns without ever calling action. If the URL is in pendingDownloads, the
     * decode is deferred into that holder's callback and runs on the download thread after the
     * transfer ends, whether it succeeded or failed.
     */
    fun SVGAParser.decodeByLocal(svga: String?, action: SVGAParser.ParseCompletion) {
        if(svga == null) return
        // 文件正在下载时等下载结束后再解析
        val holder = pendingDownloads[svga]
        if(holder != null){
            AppLogger.error("svga","文件正在下载中 $svga")
            holder.callback = {
                AppLogger.error("svga","文件下载完成 $it $svga")
                decodeFromUrl(svga, this, true, action)
            }
        }else{
            decodeFromUrl(svga, this, true, action)
        }
    }

    /**
     * Bridges the GiftManager callback into a suspend call. The coroutine stays suspended until
     * loadDownloadGifts calls back, and a second callback would make resume throw.
     */
    private suspend fun getDownloadGift() = suspendCoroutine<List<DownloadGift>> {
        GiftManager.instance.loadDownloadGifts { gifts ->
            it.resume(gifts ?: emptyList())
        }
    }

    /**
     * 初始化SVGA组件
     */
    fun init(context: Context) {
        SVGACache.onCreate(context, SVGACache.Type.FILE)
        LogManager.setEnabled(false)
        SVGAParser.shareParser().init(context)
        // Installs an HTTP response cache of 1024*1024*256 = 268,435,456 bytes (256 MiB) in the
        // svga folder of the app cache directory.
        HttpResponseCache.install(File(context.applicationContext.cacheDir,"svga"), 1024L*1024*256)
    }

    /**
     * 预加载所有
     */
    fun preloadSVGA() {
        // cacheStarted is never reset, so only the first call in a process starts a preload.
        if(cacheStarted) return

        cacheStarted = true

        scope.launch(d1_2.c()) {
            val files = getDownloadGift()
            AppLogger.error("svga总数", "" + files.size + Thread.currentThread().name)

            // Drops gifts without a URL and those whose cache key already has a file, so only
            // missing animations are downloaded.
            val gifts = files.filter {
                it.file != null && !SVGACache.isCached(SVGACache.buildCacheKey(it.file!!))
            }

            AppLogger.error("svga未缓存", "" + gifts.size)

            gifts.forEach {
                downloadGiftAsync(it)
            }
        }
    }

    /**
     * 下载礼物
     */
    private fun downloadGiftAsync(file: DownloadGift) {
        serialThreadPool.execute {
            downloadGiftToCache(file)
        }
    }

    /**
     * Checks the cache again on the worker thread, because the file may have been cached after
     * preloadSVGA filtered the list.
     */
    private fun downloadGiftToCache(file: DownloadGift) {
        val url = file.file ?: return
        val rawCacheKey = SVGACache.buildCacheKey(url)
        if (SVGACache.isCached(rawCacheKey)) {
            return
        }

        val holder = CompletionHolder()
        try {
            // The holder is registered before the file is created, so decodeByLocal defers to this
            // download from the moment it starts.
            pendingDownloads[url] = holder
            AppLogger.error("svga未缓存",file.name + " " + url + "下载开始")
            val svgaFile = SVGACache.buildSvgaFile(rawCacheKey)
            svgaFile.takeIf { !it.exists() }?.createNewFile()
            URL(url).openConnection().let { it as? HttpURLConnection }?.let {
                it.connectTimeout = 20000
                it.requestMethod = "GET"
                it.connect()
                it.inputStream.use { inputStream ->
                    svgaFile.sink().use { sink -> inputStream.source().buffer().readAll(sink) }
                }
            }

            // 同步阻塞完成
            holder.notifyResult(true)
            AppLogger.error("svga未缓存",file.name + " " + url + "下载结束")
            // The URL is removed only after the callback has run, so any deferred decode has
            // already started by the time the URL leaves the map.
            pendingDownloads.remove(url)
        } catch (e: Exception) {
            // Any exception during connect or copy still notifies a waiting holder with false and
            // removes the entry, so later decodes go straight to decodeFromUrl.
            holder.notifyResult(false)
            AppLogger.error("svga","文件下载失败 $${file.name} $url")
            pendingDownloads.remove(url)
            e.printStackTrace()
        }
    }
}
