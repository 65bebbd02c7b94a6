/*
 * Shows picked image paths in a RecyclerView, followed by a trailing plus tile until photoCount
 * paths are held. addPhoto and the delete button change paths, notify the adapter and report the
 * new size through sizeChang. The plus tile asks PhotoPickerManager for the remaining number of
 * slots. The attached RecyclerView is kept so ImagePopup can preview from it.
 */
package com.garrovia.chat.common.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemPickPhotoBinding
import com.garrovia.chat.common.R
import com.garrovia.chat.common.dialog.ImagePopup
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.PhotoPickerManager

/**
 * 图片适配器[PhotoPickerManager]
 * @param photoCount 最大张数
 * @param supportVideo 支持视频
 * @param sizeChang 监听图片数量变化
 *
 */
class PickPhotoAdapter(
    val activity: FragmentActivity,
    var photoCount: Int = 9,
    var supportVideo: Boolean = false,
    val sizeChang: ((size: Int) -> Unit)? = null
) :
    RecyclerView.Adapter<PickPhotoAdapter.PhotoViewHolder>() {

    /**
     * Position i shows paths[i], and position paths.size is the plus tile.
     */
    var paths: MutableList<String> = mutableListOf()

    val photoPickerManager by lazy {
        PhotoPickerManager()
    }

    /**
     * Set only while attached and passed to ImagePopup, so it is null after detach.
     */
    private var recyclerView: RecyclerView? = null
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    fun addPhoto(path: String?) {
        if (path != null) {
            val size = paths.size
            paths.add(path)
            // With photoCount 9 and 3 paths, the new photo is inserted at 3 and the plus tile
            // moves to 4. With 8 paths, the 9th photo takes position 8 in place of the plus tile,
            // so that row is only changed and the count stays 9.
            if (paths.size < photoCount) {
                notifyItemInserted(size)
            } else { // 最后一张，改成删除
                notifyItemChanged(size)
            }
            sizeChang?.invoke(paths.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = ItemPickPhotoBinding.inflate(LayoutInflater.from(parent.context))
        return PhotoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // 未达到最大张数，需要多显示一个加号
        return if (paths.size != photoCount) paths.size + 1 else paths.size
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val real = paths.size
        if (position < real) {
            val bean = paths[position]
            holder.binding.imageIv.scaleType = ImageView.ScaleType.CENTER_CROP
            holder.binding.imageIv.loadImageDefaults(bean, 12.numberDpToPx())
            holder.binding.imageIv.setNonDoubleClickListener {
                onImageClicked(holder, it)
            }
            // The video marker appears only on the first item of a single-slot picker.
            holder.binding.ivVideo.visibility =
                if (position == 0 && photoCount == 1) View.VISIBLE else View.GONE
            holder.binding.ivDelete.visibility = View.VISIBLE
            holder.binding.ivDelete.setNonDoubleClickListener {
                onDeleteClicked(bean, it)
            }
        } else if (position == paths.size) { // + 号
            holder.binding.ivDelete.visibility = View.GONE
            holder.binding.imageIv.isEnabled = true
            holder.binding.ivVideo.visibility = View.GONE
            holder.binding.imageIv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            holder.binding.imageIv.setNonDoubleClickListener {
                onAddClicked(it)
            }
        }
    }

    /**
     * The preview opens only when video is not supported, and it receives the whole list and the
     * clicked position.
     */
    private fun onImageClicked(holder: PhotoViewHolder, view: View) {
        if (!supportVideo) {
            ImagePopup.create(
                view.context,
                holder.binding.imageIv,
                recyclerView,
                holder.bindingAdapterPosition,
                paths,
                R.id.imageIv
            )
        }
    }

    private fun onDeleteClicked(bean: String, view: View) {
        // indexOf finds the first equal path, so if paths repeat, the first copy is removed.
        val index = paths.indexOf(bean)
        val wasFull = paths.size == photoCount
        paths.removeAt(index)
        sizeChang?.invoke(paths.size)
        notifyItemRemoved(index)
        if (wasFull) {
            notifyItemInserted(paths.size)
        }
    }

    private fun onAddClicked(view: View) {
        // Video is offered only when nothing is picked yet (remaining equals photoCount) or no
        // slots are left. For example, with photoCount 9 and 2 paths, selectVideo is false.
        val remaining = photoCount - paths.size
        photoPickerManager.pickFromActivity(activity,
            maxSelectNum = photoCount - paths.size,
            supportVideo = if (remaining > 0 && remaining != photoCount) false else supportVideo)
    }

    inner class PhotoViewHolder(val binding: ItemPickPhotoBinding) :
        RecyclerView.ViewHolder(binding.root)
}
