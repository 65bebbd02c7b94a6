/*
 * Feeds a RecyclerView with a looping set of 24 remote images, each shown at half of a width taken
 * from the context. The URL list is built once in init, getItemCount reports Int.MAX_VALUE, and
 * binding wraps the position over the list, so scrolling never reaches an end. Each bind loads a
 * Bitmap with Glide into a HeadImageTarget. On success that target sizes the holder's ImageView to
 * the bitmap's aspect ratio; on failure it uses a fixed height.
 */
package com.garrovia.chat.login.ui.cover

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.login.databinding.ItemBgLoginBinding
import com.bumptech.glide.Glide
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.numberDpToPx
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageAdapter(val activity: FragmentActivity) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    /**
     * Holds 24 entries numbered 1 through 24 and is only read after init.
     */
    private val imageUrls = mutableListOf<String>()

    init {
        for (i in 1..24) {
            imageUrls.add("https://file.cdn.example/beauty/aliyun-$i.webp")
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Once the activity is finishing or destroyed, no load starts and the holder keeps what it
        // showed before.
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Example: position 25 gives 25 % 24 = 1, the second URL, so the images repeat every
            // 24 rows.
            val picUrl = imageUrls[position % imageUrls.size]
            holder.target?.let { Glide.with(holder.binding.ivBg).clear(it) }
            holder.target = Glide.with(holder.binding.ivBg)
                .asBitmap()
                .load(picUrl)
                .into(HeadImageTarget(holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ItemBgLoginBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    /**
     * The count is so large that the list acts as endless; positions are folded back onto the 24
     * URLs in onBindViewHolder.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

    inner class ImageViewHolder(val binding: ItemBgLoginBinding) : RecyclerView.ViewHolder(binding.root) {
        var target: HeadImageTarget? = null
    }

    class HeadImageTarget(private val holder: ImageViewHolder) : CustomTarget<Bitmap>() {


        /**
         * Nothing is released here, so the bitmap set earlier stays on the ImageView.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // 获取原始图片的实际宽度和高度
            val originalWidth = resource.width
            val originalHeight = resource.height

            // 计算目标宽度为屏幕宽度的1/2
            val screenWidth = holder.binding.ivBg.context.getScreenWidth()
            val targetWidth = screenWidth / 2
            // The height keeps the bitmap's aspect ratio, and adapter position 0 gets an extra
            // 100dp. Multiplying before dividing keeps integer precision. Example: a base of 1080
            // gives targetWidth 540, and a 400x600 bitmap gives 540*600/400 = 810, plus 100dp at
            // position 0.
            val targetHeight = targetWidth * originalHeight / originalWidth + if (holder.bindingAdapterPosition == 0) 100.numberDpToPx() else 0

            // 更新ImageView的布局参数
            val params = holder.binding.ivBg.layoutParams
            params.width = targetWidth
            params.height = targetHeight
            holder.binding.ivBg.layoutParams = params

            holder.binding.ivBg.setImageBitmap(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            val params = holder.binding.ivBg.layoutParams
            params.width = holder.binding.ivBg.context.getScreenWidth() / 2
            // A failed load keeps the same width as a successful one but gets a fixed 250dp
            // height, and no bitmap is set.
            params.height = 250.numberDpToPx()//设置图片大小
            holder.binding.ivBg.layoutParams = params
        }
    }
}
