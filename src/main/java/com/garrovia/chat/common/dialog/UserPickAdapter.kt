/*
 * Shows users as avatar-and-name rows that can be checked by tapping. The checked state is written
 * into each UserBean's isPicked field, and getPickedUids later reads it back. Only the UserBean
 * objects hold state, so the caller's list is what gets modified.
 */
package com.garrovia.chat.common.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ItemFastHeartBinding
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseViewHolder
import com.garrovia.chat.common.net.entity.UserBean

class UserPickAdapter(val users: List<UserBean>) : RecyclerView.Adapter<UserPickAdapter.UserViewHolder>() {
    inner class UserViewHolder(val binding: ItemFastHeartBinding) : BaseViewHolder(binding.root)

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val params = users[position]
        val binding = holder.binding
        /**
         * The border is yellow when picked and transparent when not, both on bind and after taps.
         */
        binding.portraitIv.setBorder(if (params.isPicked) R.color.color_ffdb26 else R.color.transparent)
        binding.portraitIv.setData(params.avatar)
        binding.nameTv.text = params.nickname
        binding.pickCb.tag = params.uid
        // The box shows the user's own state (everyone starts picked), so a tap unpicks a picked user.
        binding.pickCb.isChecked = params.isPicked
        binding.root.setOnClickListener {
            // A tap flips the checkbox, copies the new value into isPicked, and recolors the
            // border to match.
            binding.pickCb.isChecked = !binding.pickCb.isChecked
            params.isPicked = binding.pickCb.isChecked
            binding.portraitIv.setBorder(if (params.isPicked) R.color.color_ffdb26 else R.color.transparent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return UserViewHolder(ItemFastHeartBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return users.size
    }

    /**
     * Returns the uids of picked users in list order. The result is a new read-only copy and is
     * empty when nobody is picked.
     */
    fun getPickedUids(): List<String> {
        val list = arrayListOf<String>()
        users.forEach {
            if (it.isPicked) list.add(it.uid)
        }
        return list.toList()
    }
}
