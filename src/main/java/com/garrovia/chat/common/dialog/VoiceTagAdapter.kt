/*
 * Gives VoiceSignDialog's tag flow one view per tag string, each with white text on a fixed
 * background drawable.
 */
package com.garrovia.chat.common.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.garrovia.chat.common.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.binding3.ItemTagBinding

class VoiceTagAdapter(val dialog: VoiceSignDialog, tags: List<String>) : TagAdapter<String>(tags) {

    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        // Inflated with the dialog's context and no parent view.
        val tagItemBinding = ItemTagBinding.inflate(LayoutInflater.from(dialog.context))
        tagItemBinding.tagTv.text = t
        tagItemBinding.tagTv.setTextColor(Color.WHITE)
        tagItemBinding.tagTv.setBackgroundResource(R.drawable.shape_7f000000_14)
        return tagItemBinding.root

    }
}
