/*
 * SmartRefreshLayout's RefreshFooter under the name and callback letters the app implements; b is
 * setNoMoreData.
 */
package ii

import com.scwang.smart.refresh.layout.api.RefreshFooter

interface c_2 : RefreshFooter, RefreshLetters {
    fun b(noMoreData: Boolean): Boolean

    override fun setNoMoreData(noMoreData: Boolean): Boolean = b(noMoreData)
}
