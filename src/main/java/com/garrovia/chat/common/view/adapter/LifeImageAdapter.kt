/*
 * Shows a fixed list of Pic entries as center-cropped image cells and reports each tap to the
 * caller. The caller receives the tapped ImageView and its adapter position. The list is set at
 * construction, so the count always equals list.size.
 */
package com.garrovia.chat.common.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding3.AdapterLifeImageBinding
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.show
import com.garrovia.chat.common.net.entity.Pic

class LifeImageAdapter(val list: List<Pic>, val onClick: ((ImageView, Int) -> Unit)) :
    RecyclerView.Adapter<LifeImageAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(val binding: AdapterLifeImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = AdapterLifeImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.binding.image.apply {
            foreground = ContextCompat.getDrawable(context, R.drawable.ripple_8dp)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Loads the small variant of the picture and shows a placeholder drawable until it
            // arrives; the second argument is 8dp converted to pixels.
            show(list[position].smallPic, numberDpToPx(8)) { placeholder(R.drawable.shape_f1f1f1_8) }
        }
        holder.binding.image.setOnClickListener { handleItemClick(holder, position, it) }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Forwards ivPhoto, the same view the listener is attached to, together with the position
     * captured at bind time.
     */
    private fun handleItemClick(holder: ImageViewHolder, position: Int, view: View) {
        onClick(holder.binding.image, position)
    }
}
