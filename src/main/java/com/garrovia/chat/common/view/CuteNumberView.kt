/*
 * Horizontal list that shows a string one character at a time as image tiles over a background
 * loaded from a URL. loadNumber builds the adapter from the characters and starts the image load.
 * When the image arrives it becomes the background, and the adapter rebinds just before the next
 * draw. The view's width comes from its height, and each tile's size comes from the list's
 * measured height, so tiles must be created after measuring.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrovia.chat.common.base.BaseViewHolder
import com.garrovia.chat.common.util.ResourceUtil
import app.image.glide.GlideUtils

class CuteNumberView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        setHasFixedSize(true)
        isNestedScrollingEnabled = false
    }

    var containerHeight: Int = 0

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val height =  MeasureSpec.getSize(heightSpec)
        // widthSpec is ignored and the width is about 3.79 times the height. For example, a height
        // of 100 px gives a width of 379 px.
        val width = (height * 3.7931f).toInt()
        setMeasuredDimension(width, height)
        containerHeight = height
    }

    fun loadNumber(url: String?, numberText: String?) {
        // Null or blank text returns early, so the adapter, the background and the visibility stay
        // as they were.
        if(numberText == null || numberText.isBlank()){
            return
        }

        visibility = View.VISIBLE

        val numbers = numberText.toList()
        adapter = CuteNumberAdapter(context, numbers)

        GlideUtils.loadDrawableTarget(this, url, object : CustomTarget<Drawable>(){
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                background = resource
                // Refresh the items once laid out so they are sized from the measured height
                this@CuteNumberView.doOnPreDraw { adapter?.notifyDataSetChanged() }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    inner class CuteNumberAdapter(
        val context: Context,
        val chars: List<Char>
    ) : RecyclerView.Adapter<CuteNumberAdapter.NumberViewHolder>() {

        inner class NumberViewHolder(val imageView: ImageView) :
            BaseViewHolder(imageView)

        fun createItemView(parent: ViewGroup): ImageView {
            val imageView = ImageView(parent.context)
            /**
             * Tiles are 0.6896 of the parent's measured height tall and half that wide. At 100 px
             * this gives 68 px tall and 34 px wide.
             */
            val size = (parent.measuredHeight * 0.6896f).toInt()
            imageView.layoutParams = ViewGroup.MarginLayoutParams(size / 2, size)
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            return imageView
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
            return NumberViewHolder(createItemView(parent))
        }

        override fun getItemCount(): Int = chars.size

        override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
            // The resource name is built from the character itself. If the returned id is not
            // positive, setImageResource is skipped for that tile.
            val imgName = "ic_cute_number_${chars[position]}"
            val imgRes = ResourceUtil.getIdResId(imgName)
            if (imgRes > 0) holder.imageView.setImageResource(imgRes)
        }

    }
}
