/*
 * Builds, once per process and on first access, a media source factory whose data passes through a
 * disk cache kept in the media folder of the external cache directory.
 */
package com.garrovia.chat.common.player

import bc.o_2
import com.google.android.exoplayer2.source.e_2
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.b_2
import com.garrovia.chat.common.base.BaseApplication
import ha.f_2
import java.io.File

object ExoCache {

    val sourceFactory: e_2 by lazy {
        val context = BaseApplication.getInstance()
        // The size passed here is 512L * 1024 * 1024 = 536,870,912 bytes.
        val cache = b_2(
            File(context.externalCacheDir, "media"),
            o_2(512L * 1024 * 1024),
            f_2(context)
        )
        e_2(
            CacheDataSource
                .Factory()
                .j(cache)
                .p(
                    com.google.android.exoplayer2.upstream.b_2.a_2(context)
                )
        )
    }

}
