/*
 * Plain FrameLayout that meets ExoPlayer's AdViewProvider contract. getAdViewGroup returns null,
 * so it offers no ad container.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.AdViewProvider

class FeedPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), AdViewProvider{
    override fun getAdViewGroup(): ViewGroup? {
        return null
    }
}
