/*
 * Shows a list of message tasks as one container row whose inner RecyclerView lays them out
 * horizontally through RedPacketAdapter. The outer count is 1 when the list has entries and 0 when
 * it is empty, so no row appears without tasks.
 */
package com.garrovia.chat.home.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.net.entity.MessageTaskResponse
import com.garrovia.chat.common.view.SafeLinearLayoutManager
import databinding.RecentContactTaskItemBinding

class MessageTaskContainerAdapter(
    private val context: Context,
    private val data: List<MessageTaskResponse>
) : RecyclerView.Adapter<MessageTaskContainerAdapter.ContainerViewHolder>() {

    override fun getItemCount() = if (data.isNotEmpty()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        return ContainerViewHolder(
            RecentContactTaskItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    /**
     * Each bind installs a fresh layout manager and a fresh RedPacketAdapter, so the inner list is
     * rebuilt from data whenever this row is rebound.
     */
    override fun onBindViewHolder(holder: ContainerViewHolder, position: Int) {
        holder.binding.recyclerView.apply {
            // 横向排列的子列表
            layoutManager = SafeLinearLayoutManager(context, RecyclerView.HORIZONTAL)

            // 设置子 Adapter
            adapter = RedPacketAdapter(context, data)
        }
    }

    inner class ContainerViewHolder(val binding: RecentContactTaskItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
