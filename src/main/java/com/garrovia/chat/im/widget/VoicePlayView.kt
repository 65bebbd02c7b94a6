/*
 * The play indicator of a voice note in the chat (small scrip rows): its image is a frame
 * animation that startAnim runs while the clip plays and stopAnim rewinds to the first frame.
 */
package com.garrovia.chat.im.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class VoicePlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun startAnim() {
        (drawable as? AnimationDrawable)?.start()
    }

    fun stopAnim() {
        (drawable as? AnimationDrawable)?.let {
            it.stop()
            it.selectDrawable(0)
        }
    }
}
