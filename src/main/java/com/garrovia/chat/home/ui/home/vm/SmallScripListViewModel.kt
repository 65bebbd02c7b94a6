/*
 * Holds paging state for a list of SmallScripListBean pages: the current page index, a loading
 * flag, a repository built lazily on first use, and a SingleLiveData that carries each loaded
 * page.
 */
package com.garrovia.chat.home.ui.home.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.SmallScripListBean
import com.garrovia.chat.home.ui.home.model.HomeRepository2
import unnamed.SingleLiveData

class SmallScripListViewModel : BaseViewModel() {
    var pageIndex: Int? = null
    var loading: Boolean = false
    val repo: HomeRepository2 by lazy {
        HomeRepository2()
    }
    val pageState = SingleLiveData<PageBean<SmallScripListBean>>()

    /**
     * An unset index (null) and an index of 0 both count as the first page.
     */
    fun isFirstPage(): Boolean {
        return pageIndex == null || (pageIndex != null && pageIndex == 0)
    }

    /**
     * Loads one page: from the start when refresh is true (loading marks that the list is
     * replaced), otherwise after the last page's cursor. pageIndex keeps that cursor.
     */
    fun loadList(refresh: Boolean) {
        loading = refresh
        if (refresh) pageIndex = null
        launch({ repo.getSmallScripList(pageIndex) }, {
            if (it.isSuccess) pageIndex = it.data?.lastId
            pageState.value = it
        })
    }
}
