/*
 * Shows five fixed portrait examples, each with an image, a label and a status mark. The first two
 * get a check mark and the other three get an error mark. The image and label lists are read by
 * the same position, so they must stay the same length and in the same order.
 */
package com.garrovia.chat.common.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemPortraitSampleBinding
import com.garrovia.chat.common.R

internal class PortraitSampleAdapter : RecyclerView.Adapter<PortraitSampleAdapter.SampleViewHolder>() {
    val imageResIds = listOf(
        R.mipmap.ic_protrait_simple_1,
        R.mipmap.ic_protrait_simple_2,
        R.mipmap.ic_protrait_simple_3,
        R.mipmap.ic_protrait_simple_4,
        R.mipmap.ic_protrait_simple_5
    )
    /**
     * Labels match imageResIds by index. The item count comes from imageResIds, so a shorter label
     * list would throw when bound.
     */
    val labels = listOf(
        "清晰近照",
        "上半身照",
        "模糊不清",
        "过于暴露",
        "P图过度"
    )

    override fun onBindViewHolder(holder: SampleViewHolder, position: Int) {
        val binding = holder.binding
        binding.sampleIv.setImageResource(imageResIds[position])
        binding.labelTv.text = labels[position]
        // Positions 0 and 1, the close-up and half-body samples, get ic_right_16. Positions 2 to 4
        // get ic_error_16.
        binding.statusIv.setImageResource(if (position < 2) R.mipmap.ic_right_16 else R.mipmap.ic_error_16)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SampleViewHolder {
        val binding = ItemPortraitSampleBinding.inflate(LayoutInflater.from(parent.context))
        return SampleViewHolder(binding)
    }

    override fun getItemCount() = imageResIds.size

    inner class SampleViewHolder(val binding: ItemPortraitSampleBinding) : RecyclerView.ViewHolder(binding.root)
}
