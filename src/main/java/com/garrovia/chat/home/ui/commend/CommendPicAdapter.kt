/*
 * Shows a list of pictures as square thumbnails with rounded corners. Tapping one opens an
 * ImagePopup over the whole set, starting at the tapped picture. Each item is either a UserPic,
 * which supplies its URL and a video flag, or any other value, whose toString() is used as the
 * URL. Each view holder fixes its size and corner shape once, when it is created. Binding loads
 * the image, sets the video badge, and builds the URL list that the click handler hands to the
 * popup together with recyclerView and userId.
 */
package com.garrovia.chat.home.ui.commend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.dialog.ImagePopup
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.setRoundCornerOutline
import com.garrovia.chat.common.net.entity.UserPic
import com.garrovia.chat.home.R
import databinding.ItemHomePicBinding

class CommendPicAdapter(
    val recyclerView: RecyclerView,
    val items: List<Any>,
    val userId: String? = null,
    val corner: Int = 0,
) : RecyclerView.Adapter<CommendPicAdapter.PicViewHolder>() {

    /**
     * Created once per recycled view, so the outline and size set here apply to every item later
     * bound to it.
     */
    inner class PicViewHolder(val binding: ItemHomePicBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // A corner of 0 or less falls back to 4dp, so thumbnails always have rounded corners.
            val roundDp = if (corner > 0) corner else binding.root.context.dpToPx(4f)
            binding.photoIv.setRoundCornerOutline(roundDp)
            // The side length is getScreenWidth() scaled by a fixed factor, and it is used
            // for both width and height so the thumbnail is square.
            val availableWidth =
                (binding.root.context.getScreenWidth() * 0.1707f).toInt()
            binding.photoIv.layoutParams.width = availableWidth
            binding.photoIv.layoutParams.height = availableWidth
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
        return PicViewHolder(ItemHomePicBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
        val item = items[position]
        // The kind of the bound item decides how the whole list is read, so every item is expected
        // to be of that same kind.
        val list = when (item) {
            is UserPic -> {
                holder.binding.photoIv.loadImageDefaults(item.url)
                // Every item is cast to UserPic here, giving the popup the full URL list in
                // adapter order. The badge shows only when isVideo is exactly 1.
                items.map { (it as UserPic).url }.toMutableList().also {
                    holder.binding.ivVideo.isVisible = item.isVideo == 1
                }
            }

            else -> {
                holder.binding.photoIv.loadImageDefaults(item.toString())
                items.map { it.toString() }.toMutableList().also {
                    // Plain URL items carry no video flag, so the badge is always hidden for them.
                    holder.binding.ivVideo.isGone = true
                }
            }
        }
        // The popup receives the full list and this position, so browsing starts at the tapped
        // picture rather than the first one.
        holder.binding.photoIv.setNonDoubleClickListener { view ->
            ImagePopup.create(
                context = view.context,
                imageView = holder.binding.photoIv,
                rvPhoto = recyclerView,
                imagePosition = position,
                imageViewId = R.id.photoIv,
                imageList = list,
            ).uid = userId
        }
    }
}
