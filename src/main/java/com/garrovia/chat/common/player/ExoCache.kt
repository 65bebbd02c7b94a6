/*
 * Builds, once per process and on first access, a media source factory whose data passes through a
 * disk cache kept in the media folder of the external cache directory.
 */
package com.garrovia.chat.common.player

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.garrovia.chat.common.base.BaseApplication
import java.io.File

object ExoCache {

    val sourceFactory: DefaultMediaSourceFactory by lazy {
        val context = BaseApplication.getInstance()
        // The size passed here is 512L * 1024 * 1024 = 536,870,912 bytes.
        val cache = SimpleCache(
            File(context.externalCacheDir, "media"),
            LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024),
            StandaloneDatabaseProvider(context)
        )
        DefaultMediaSourceFactory(
            CacheDataSource
                .Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(
                    DefaultDataSource.Factory(context)
                )
        )
    }

}
