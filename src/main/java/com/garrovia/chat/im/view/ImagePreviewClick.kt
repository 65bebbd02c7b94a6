/*
 * Click callback for image previews. Given the URL list and the tapped index, it opens an
 * ImagePopup anchored on the clicked view, passing the fragment's message RecyclerView and the
 * R.id.iv_image id.
 */
package com.garrovia.chat.im.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.garrovia.chat.common.dialog.ImagePopup
import com.garrovia.chat.im.R

internal class ImagePreviewClick(
    private val context: Context,
    private val view: View,
    private val fragment: MessageFragment,
) : (List<String>, Int) -> Unit {

    private fun showImagePopup(url: List<String>, i: Int) {
        // The cast requires the clicked view to be an ImageView; any other view throws
        // ClassCastException.
        ImagePopup.create(context, view as ImageView, fragment.binding.rvMsg, i, url, R.id.iv_image)
    }

    override fun invoke(p1: List<String>, p2: Int) = showImagePopup(p1, p2)
}
