/*
 * Binds daily sign-in entries to cells that show a reward picture, an "xN" count, a day label and
 * markers driven by isCheckIn.
 */
package com.garrovia.chat.home.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.net.entity.SignIn
import databinding.ItemSignBinding

class SignInAdapter(val list: List<SignIn>) :
    RecyclerView.Adapter<SignInAdapter.SignInViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignInViewHolder {
        val binding = ItemSignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SignInViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SignInViewHolder, position: Int) {
        // The entry is read by bindingAdapterPosition, while the day label below uses position, so
        // the first cell reads "1天".
        val signIn = list[holder.bindingAdapterPosition]
        val binding = holder.vb
        binding.ivIcon.loadImageDefaults(signIn.pic)
        // A num of 0 hides the count; otherwise num 3, for example, shows "x3".
        if (signIn.num == 0) {
            binding.tvNum.visibility = View.GONE
        } else {
            binding.tvNum.visibility = View.VISIBLE
            binding.tvNum.text = "x${signIn.num}"
        }
        binding.tvDay.text = "${position + 1}天"
        // isCheckIn 2 shows clCanGet, and isCheckIn 1 shows ivSignIcon in place of the count.
        if (signIn.isCheckIn == 2) {
            binding.clCanGet.visibility = View.VISIBLE
        } else {
            binding.clCanGet.visibility = View.GONE
        }
        // This check runs last; isCheckIn 1 hides tvNum, otherwise the num check still applies.
        if (signIn.isCheckIn == 1) {
            binding.ivSignIcon.visibility = View.VISIBLE
            binding.tvNum.visibility = View.GONE
        } else {
            binding.ivSignIcon.visibility = View.GONE
            binding.tvNum.visibility = if (signIn.num == 0) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class SignInViewHolder(val vb: ItemSignBinding) : RecyclerView.ViewHolder(vb.root)
}
