/*
 * Pages through wallet log records for the chosen business and time filters, keeping a cursor in
 * lastId that each successful reply replaces. loadHistory(true) clears the cursor and, once the
 * reply arrives, clears the accumulated list; loadHistory(false) fetches the next page from the
 * saved cursor. Changing either filter clears the cursor, so callers must reload afterwards.
 */
package com.garrovia.chat.wallet.ui.wallet.vm

import android.util.Log
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiSuccessResponse
import com.garrovia.chat.common.net.entity.AssetLog
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.wallet.ui.wallet.model.WalletRepo
import kotlinx.coroutines.Job
import unnamed.SingleLiveData

class WalletRecordVM : BaseViewModel() {


    /**
     * 业务类型，修改时重置 lastId
     */
    var businessType: Int = 0
        set(value) {
            lastId = null
            field = value
        }

    /**
     * 时间类型，修改时重置 lastId
     */
    var timeType: Int = 1
        set(value) {
            lastId = null
            field = value
        }

    private var loadJob: Job? = null
    private val repository: WalletRepo by lazy { WalletRepo() }
    var lastId:Int? = null
    val history: SingleLiveData<PageBean<AssetLog>> = SingleLiveData()

    val list = mutableListOf<AssetLog>()

    fun loadHistory( isReload: Boolean) {
        if(isReload){
            lastId = null
        }
        // A null or 0 cursor on a next-page call counts as the end; e.g. a reply with lastId 57
        // lets the next call send 57, while a reply with 0 stops further calls.
        if (!isReload && (lastId==null || lastId==0)) {
            Log.d("WalletRecordVM","加载结束")
            return
        }
        loadJob?.cancel()
        loadJob = launch(
            {
                repository.getWalletHistory(businessType, timeType, lastId)
            },
            {
                if (it is ApiSuccessResponse) {
                    // The cursor moves only on a success reply, so a retry after a failed page
                    // sends the same lastId.
                    lastId = it.response.lastId
                }
                if (isReload) {
                    list.clear()
                }
                val data = it.data
                if (data != null) {
                    list.addAll(data.list)
                }
                history.value = it
            },
            start = { showLoading() },
            complete = { hideLoading() }
        )
    }
}
