/*
 * Shows a grid of profile photos with one trailing add tile, which appears only while fewer than
 * maxCount photos are shown. Assigning photos also rebuilds imageUrls, which the preview popup
 * pages through. Delete and replace never change photos in place: they build a copy and hand it to
 * viewModel.saveUserPhotos, so the grid changes only when photos is assigned again. Adding picks
 * with request code 1, and replacing a warned photo picks with request code 2; after a code 2
 * result, replacePendingPhoto must be called.
 */
package com.garrovia.chat.mine.ui.edit.detail.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.ItemEditorPhotoBinding
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.ImagePopup
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.PhotoPickerManager
import com.garrovia.chat.common.net.entity.LivePhotoBean
import com.garrovia.chat.mine.ui.edit.detail.vm.EditorViewModel

class EditorPhotoAdapter(val activity: FragmentActivity, val viewModel: EditorViewModel) :
    RecyclerView.Adapter<EditorPhotoAdapter.PhotoViewHolder>() {
    companion object {
        const val TYPE_PHOTO = 1
        const val TYPE_ADD = 2
    }

    /**
     * 最大照片数
     */
    var maxCount: Int = 8

    /**
     * 当前照片列表
     */
    var photos: List<LivePhotoBean> = ArrayList()
        set(value) {
            field = value
            // Clearing before adding keeps imageUrls the same length and order as photos.
            imageUrls.clear()
            imageUrls.addAll(value.map { it.photoBig })
        }

    /**
     * 待上传的照片索引
     */
    var pendingIndex = -1

    /**
     * Holds the big-photo URLs that ImagePopup pages through; only the photos setter refills it.
     */
    val imageUrls = mutableListOf<String>()

    val photoPickerManager by lazy { PhotoPickerManager() }

    /**
     * Set on attach and cleared on detach, so ImagePopup gets null while the adapter is detached.
     */
    private var recyclerView: androidx.recyclerview.widget.RecyclerView? = null

    inner class PhotoViewHolder(val binding: ItemEditorPhotoBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val binding = holder.binding
        /**
         * Positions below photos.size are photo tiles, and position photos.size is the add tile.
         */
        if (position < photos.size) {
            val photo = photos[position]
            binding.imageIv.scaleType = ImageView.ScaleType.CENTER_CROP
            //显示图片
            binding.imageIv.loadImageDefaults(photo.photoBig, 4.numberDpToPx())
            binding.warningIv.visibility = if (photo.isWarning()) View.VISIBLE else View.GONE
            binding.checkingTv.visibility = if (photo.isChecking()) View.VISIBLE else View.GONE
            // Photos under check or flagged with a warning cannot be deleted; a warned photo can
            // only be replaced through a tap.
            binding.deleteIv.visibility =
                if (photo.isChecking() || photo.isWarning()) View.GONE else View.VISIBLE
            //图片点击
            binding.imageIv.setNonDoubleClickListener { view ->
                if (photo.isWarning()) {
                    // Remembers the tapped slot so replacePendingPhoto knows which entry to swap.
                    pendingIndex = position
                    photoPickerManager.pickFromActivity(
                        activity,
                        extra = 2
                    )
                } else {
                    ImagePopup.create(
                        view.context,
                        binding.imageIv,
                        recyclerView,
                        holder.bindingAdapterPosition,
                        imageUrls,
                        R.id.imageIv
                    )
                }
            }
            //删除
            binding.deleteIv.setNonDoubleClickListener { v ->
                val context = v.context
                BaseDialog.show(
                    context,
                    "确定要删除当前照片吗？",
                    onConfirm = {
                        val emptyPhotos = photos.toMutableList()
                        val index = photos.indexOf(photo)
                        if (index > -1) {
                            emptyPhotos.removeAt(index)
                            viewModel.saveUserPhotos(emptyPhotos)
                        }

                    },
                )
            }
        } else if (position == photos.size) {
            //添加照片
            binding.deleteIv.visibility = View.GONE
            binding.warningIv.visibility = View.GONE
            binding.checkingTv.visibility = View.GONE
            binding.imageIv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            binding.imageIv.setImageResource(R.mipmap.ic_edit_life_camera)
            binding.imageIv.setNonDoubleClickListener { view ->
                photoPickerManager.pickFromActivity(
                    activity,
                    maxSelectNum = maxCount - photos.size,
                    extra = 1,
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // For example, 3 photos give 4 items (3 photos plus the add tile), while 8 photos give 8
        // items and no add tile.
        return if (photos.size == maxCount) photos.size else photos.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val itemBinding = ItemEditorPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoViewHolder(itemBinding)
    }

    override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    fun replacePendingPhoto(data: String) {
        // Does nothing when no replacement is pending (-1).
        if (pendingIndex >= 0) {
            photos.toMutableList().also {
                it.removeAt(pendingIndex)
                // The new entry carries only photoBig, set to data, and keeps the original slot's
                // position in the list.
                it.add(pendingIndex, LivePhotoBean(photoBig = data))
                viewModel.saveUserPhotos(it)
            }
            // Resetting to -1 makes a repeated call do nothing until another warned photo is
            // tapped.
            pendingIndex = -1
        }
    }
}
