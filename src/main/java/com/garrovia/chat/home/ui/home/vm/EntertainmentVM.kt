/*
 * Loads a paged list of entertainment users and a table object through an EntertainmentRepo that
 * is created on first use, running each request in a coroutine owned by the view model. getData
 * carries a cursor in lastId from one call to the next and gathers the users in userList.
 * getTableList posts its result to tableState. lastRefreshTime and resetRefreshTime let callers
 * throttle reloads.
 */
package com.garrovia.chat.home.ui.home.vm

import androidx.lifecycle.viewModelScope
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.EntertainTable
import com.garrovia.chat.common.net.entity.HomeEntertainmentUser
import com.garrovia.chat.common.net.entity.PageBean
import kotlinx.coroutines.launch
import unnamed.SingleLiveData

class EntertainmentVM : BaseViewModel() {

    val userList: MutableList<HomeEntertainmentUser> = mutableListOf()

    var userListState = SingleLiveData<PageBean<HomeEntertainmentUser>>()

    var page = 0
    var tableState = SingleLiveData<EntertainTable>()
    var lastRefreshTime = System.currentTimeMillis()
    var currentUser: HomeEntertainmentUser? = null
    var lastId: Int? = 0
    private val repoLazy = lazy { EntertainmentRepo() }
    private val repo: EntertainmentRepo
        get() = repoLazy.value

    fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            lastId = 0
        }
        viewModelScope.launch {
            val response: ApiResponse<PageBean<HomeEntertainmentUser>> =
                repo.getEntertainmentList(page, lastId)

            // The list is cleared only when the response arrives, even a failed one. Old items
            // stay visible during the request, but a failed refresh leaves the list empty.
            if (isRefresh) {
                userList.clear()
            }

            if (response.isSuccess) {
                // Takes the server's cursor for the next page; a null body sets lastId to null,
                // and that null is sent on the next call.
                lastId = response.data?.lastId
                response.data?.let {
                    it.list?.let { userList.addAll(it) }
                }
            }

            // This is posted on failure too, so observers must check the result themselves.
            userListState.value = response
        }
    }

    // True while the last refresh happened less than a minute ago.
    fun isRefreshFresh() = System.currentTimeMillis() - lastRefreshTime < 1000 * 60

    fun getTableList() {
        launchWithResult(
            block = {
                repo.getTable()
            }, success = {
                tableState.value = it
            }
        )
    }

    /**
     * Apart from construction, this is the only place lastRefreshTime is set. For example, an
     * isRefreshFresh check 59,999 ms later is still fresh, and one at 60,000 ms is not.
     */
    fun resetRefreshTime() {
        lastRefreshTime = System.currentTimeMillis()
    }
}
