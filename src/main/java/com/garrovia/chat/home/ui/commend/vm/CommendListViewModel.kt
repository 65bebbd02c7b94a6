/*
 * Loads the recommended home list page by page into the fragment's RecyclerView. getHomeList
 * fetches a page, saves the returned cursor in lastId and publishes the response on listLiveData.
 * bindList turns a page into a new adapter or appended items, and mirrors them in homeList.
 */
package com.garrovia.chat.home.ui.commend.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.HomeListBean
import com.garrovia.chat.common.net.entity.HomePageBean
import com.garrovia.chat.home.ui.commend.CommendListAdapter
import com.garrovia.chat.home.ui.commend.CommendListFragment
import com.garrovia.chat.home.ui.commend.model.CommendListRepo
import databinding.FragmentCommendListBinding
import unnamed.SingleLiveData

class CommendListViewModel : BaseViewModel() {
    val repository by lazy { CommendListRepo() }
    val listLiveData = SingleLiveData<HomePageBean<HomeListBean>>()
    var lastId: Int? = null
    val homeList = mutableListOf<HomeListBean>()
    var loading = false

    fun getHomeList(fragment: CommendListFragment, type: Int, lastId: Int?) {
        // Calls made while a request is in flight are dropped; the flag is cleared only in the
        // result callback.
        if (loading) return
        loading = true
        launchWithResult(
            { repository.getHomeList(type, lastId ?: 0) },
            {
                // This lastId is the parameter: a successful load with 0 nulls the adapter so
                // bindList builds a new one, while a null argument is sent as 0 but keeps the
                // adapter.
                if (it.isSuccess && lastId == 0) {
                    fragment.adapter = null
                }
                if (it.isSuccess) {
                    this@CommendListViewModel.lastId = it.data?.lastId
                }
                listLiveData.value = it
                loading = false
            }
        )
    }

    fun bindList(
        fragment: CommendListFragment,
        binding: FragmentCommendListBinding,
        bean: HomePageBean<HomeListBean>
    ) {
        if (fragment.adapter == null) {
            fragment.adapter = CommendListAdapter(fragment, bean.list.toMutableList(), bean, fragment.type)
            binding.recyclerView.d.recyclerView.adapter = fragment.adapter
            // A new adapter means a first page, so earlier items are dropped before this page is
            // added.
            homeList.clear()
        } else {
            fragment.adapter?.addItems(bean.list)
        }
        homeList.addAll(bean.list.toMutableList())
    }

    fun loadFirstPage(fragment: CommendListFragment, type: Int) = getHomeList(fragment, type, 0)

    fun refresh(fragment: CommendListFragment, type: Int) {
        homeList.clear()
        loadFirstPage(fragment, type)
    }

    /**
     * True before any successful load and when the server returns 0 as the cursor.
     */
    val isFirstPage get() = lastId == null || lastId == 0
}
