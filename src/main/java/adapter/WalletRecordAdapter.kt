/*
 * The wallet record list: one row per AssetLog with its title, time, signed amount and the
 * balance after it. A withdrawal shows its audit state; hiddenRightInfo 1 hides the amount side.
 * The list is the caller's own, so notifyDataSetChanged shows its changes.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.ItemWalletRecordBinding
import com.garrovia.chat.common.net.entity.AssetLog

class WalletRecordAdapter(private val list: MutableList<AssetLog>) :
    RecyclerView.Adapter<WalletRecordAdapter.Holder>() {

    class Holder(val binding: ItemWalletRecordBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemWalletRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        with(holder.binding) {
            tvRecordTypeName.text = item.title
            tvRecordTime.text = item.time
            tvCash.text = item.amount
            tvCashTitle.text = item.getAccountTypeName()
            tvWalletBalance.text = "余额：${if (item.accountType == 1) item.newAmount else item.diamondNewNum}${item.getAccountTypeName()}"
            groupCash.visibility = if (item.hiddenRightInfo == 1) View.GONE else View.VISIBLE
            val status = item.withdrawStatusContent
            tvRecordStatus.visibility = if (status.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvRecordStatus.text = status
            ivArrow.visibility = if (item.detail.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
