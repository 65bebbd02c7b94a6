/*
 * Turns each string from the config list into a tag view for the dialog's TagFlowLayout, using the
 * dialog's context to inflate it.
 */
package com.garrovia.chat.home.ui.tips

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.binding3.ItemTagBinding
import com.garrovia.chat.common.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class TagListAdapter(private val dialog: ReplySignDialog, list: List<String>) : TagAdapter<String>(list){

    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        // A new binding is inflated for every position, and the white text color and background
        // are set in code on each one.
        val binding = ItemTagBinding.inflate(LayoutInflater.from(dialog.context))
        binding.tagText.text = t
        binding.tagText.setTextColor(Color.WHITE)
        binding.tagText.setBackgroundResource(R.drawable.shape_7f000000_14)
        return binding.root
    }
}
