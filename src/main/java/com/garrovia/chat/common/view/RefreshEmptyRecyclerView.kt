/*
 * A ConstraintLayout that wraps a refresh layout, a RecyclerView, a default empty text and a
 * network-error panel, and decides which of them is visible from list sizes and request outcomes.
 * Callers assign onReload and onLoadMore. The listeners registered in init read these properties
 * when they fire, so the callbacks can be assigned after construction. setCheckFlow and
 * setCheckLiveData subscribe to a paged response. They send success to showEmptyState, every
 * response's lastId to finishLoad, and errors or failures to updateEmptyState.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.http.observer.collectStateWithLifecycle
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.util.NetworkUtil
import databinding.RefreshEmptyBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import t7.c_2
import unnamed.SingleLiveData

class RefreshEmptyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * The binding is inflated with this as its parent, so its views become children of this layout
     * during construction.
     */
    val d = RefreshEmptyBinding.inflate(LayoutInflater.from(context), this)

    var onLoadMore: (() -> Unit)? = null
    /**
     * A no-op by default. It runs from the refresh listener and from the reload button.
     */
    var onReload: () -> Unit = {}

    /** onReload, onLoadMore, d.recyclerView, setEmptyLayout and setCheckLiveData under the names the list screens call. */
    @JvmName("onReloadOf") fun setOnReload(action: () -> Unit) { onReload = action }
    @JvmName("onLoadMoreOf") fun setOnLoadMore(action: () -> Unit) { onLoadMore = action }
    val rv: RecyclerView get() = d.recyclerView
    fun inflateEmptyView(@LayoutRes emptyId: Int): View = setEmptyLayout(emptyId)
    fun <T, P : PageBean<T>> setupPaging(
        lifecycleOwner: LifecycleOwner, liveData: SingleLiveData<P>, list: List<T>? = null, onComplete: ((P) -> Unit)? = null
    ) = setCheckLiveData(lifecycleOwner, liveData, list, onComplete)

    /**
     * While this is null, getCustomEmptyView falls back to the binding's emptyTv.
     */
    var emptyView: View? = null

    var panelSwitchHelper: c_2? = null

    init {
        d.refreshLayout.apply {
            setEnableAutoLoadMore(true)
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RefreshEmptyRecyclerView)
        // A resource id of 0 means the empty_view attribute was not set, so the default text stays
        // in use.
        val customEmptyView = typedArray.getResourceId(R.styleable.RefreshEmptyRecyclerView_empty_view, 0)
        if (customEmptyView != 0) {
            setEmptyLayout(customEmptyView)
        }
        typedArray.recycle()
        d.refreshLayout.setOnRefreshListener { refreshLayout ->
            onReload()
        }
        d.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            onLoadMore?.invoke()
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setEmptyLayout(@LayoutRes emptyId: Int): View {
        // Removing the previous view keeps only one custom empty view as a child, so calling this
        // again replaces it.
        emptyView?.let { removeView(it) }
        // Inflating against this parent without attaching makes the layout params come from this
        // ConstraintLayout, which the cast below depends on.
        emptyView = LayoutInflater.from(context).inflate(emptyId, this, false)
        emptyView?.layoutParams = (emptyView!!.layoutParams as ConstraintLayout.LayoutParams).apply {
            //布局约束，0 即父布局
            leftToLeft = 0
            topToTop = 0
            rightToRight = 0
            bottomToBottom = 0
            verticalBias = 0.3f
        }
        addView(emptyView)
        // Both views stay hidden until a state method shows one of them.
        d.emptyTv.visibility = View.GONE
        emptyView?.visibility = View.GONE
        return emptyView!!
    }

    /**
     * A true errorState means there is nothing to show. With a network, the empty view appears.
     * Without one, the error panel appears, and its reload button is re-bound on each call.
     */
    fun showEmptyState(errorState: Boolean) {
        if (errorState) {
            d.recyclerView.visibility = View.GONE
            if (NetworkUtil.isNetworkAvailable(context)) {
                d.networkErrorLayout.root.visibility = View.GONE
                getCustomEmptyView().visibility = View.VISIBLE
            } else {
                d.networkErrorLayout.root.visibility = View.VISIBLE
                getCustomEmptyView().visibility = View.GONE
                d.networkErrorLayout.reloadBtn.setNonDoubleClickListener {
                    onReload()
                    d.refreshLayout.visibility = VISIBLE
                    d.networkErrorLayout.root.visibility = GONE
                }
            }
        } else {
            d.recyclerView.visibility = View.VISIBLE
            d.networkErrorLayout.root.visibility = View.GONE
            getCustomEmptyView().visibility = View.GONE
        }
    }

    fun updateEmptyState(size: Int? = null) {
        // A null or zero size always shows the error panel, whatever the network state. A non-zero
        // size hides the panel and the empty view but leaves the RecyclerView's visibility
        // unchanged.
        if (size == null || size == 0) {
            d.networkErrorLayout.root.visibility = View.VISIBLE
            d.recyclerView.visibility = View.GONE
            getCustomEmptyView().visibility = View.GONE
            d.networkErrorLayout.reloadBtn.setNonDoubleClickListener {
                onReload()
                d.networkErrorLayout.root.visibility = GONE
            }
        } else {
            d.networkErrorLayout.root.visibility = View.GONE
            getCustomEmptyView().visibility = View.GONE
        }
    }

    fun <T : RecyclerView.ViewHolder> updateEmptyByAdapter(adapter: RecyclerView.Adapter<T>?) {
        // A null adapter counts as zero items, so it produces the empty state.
        showEmptyState((adapter?.itemCount ?: 0) == 0)
    }

    private fun getCustomEmptyView(): View {
        return emptyView ?: d.emptyTv
    }

    fun finishLoad(lastId: Int?) {
        d.refreshLayout.finishRefresh()
        // A lastId of null and a lastId of 0 take the same branch. Any other value, such as 15,
        // takes the else branch.
        if (lastId == null || lastId == 0) {
            d.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            d.refreshLayout.finishLoadMore()
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun disableRefresh() {
        d.refreshLayout.setEnableRefresh(false)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun disableLoadMore() {
        d.refreshLayout.setEnableLoadMore(false)
    }

    fun <T, P : PageBean<T>> setCheckFlow(
        lifecycleOwner: LifecycleOwner,
        flow: MutableSharedFlow<ApiResponse<P>>,
        list: List<T>? = null,
        onComplete: (() -> Unit)? = null,
    ) {
        flow.collectStateWithLifecycle(lifecycleOwner) {
            setSuccessListener {
                // A missing adapter gives an itemCount of null, which is not 0, so the empty state
                // is not shown in that case.
                showEmptyState(d.recyclerView.adapter?.itemCount == 0 && it.list.isEmpty())
            }
            setResponseListener {
                onComplete?.invoke()
                // The let has no safe call, so finishLoad receives null when either data or lastId
                // is missing.
                it.data?.lastId.let { id -> finishLoad(id) }
            }
            setErrorListener {
                updateEmptyState(list?.size)
            }
            setFailedListener { _, _ ->
                updateEmptyState(list?.size)
            }
        }
    }

    fun <T, P : PageBean<T>> setCheckLiveData(
        lifecycleOwner: LifecycleOwner,
        liveData: SingleLiveData<P>,
        list: List<T>? = null,
        onComplete: ((P) -> Unit)? = null,
    ) {
        liveData.observeState(lifecycleOwner) {
            setSuccessListener {
                // Emptiness is judged here from the passed list, not from the adapter. A null list
                // counts as empty.
                showEmptyState(list.isNullOrEmpty() && it.list.isEmpty())
            }
            setResponseListener {
                // Exceptions from onComplete are caught and printed, so finishLoad below still
                // runs.
                try {
                    it.data?.let { data -> onComplete?.invoke(data) }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                it.data?.lastId.let { id -> finishLoad(id) }
            }
            setErrorListener {
                updateEmptyState(list?.size)
            }
            setFailedListener { _, _ ->
                updateEmptyState(list?.size)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // When a helper is set, it is called before every touch event is dispatched.
        panelSwitchHelper?.hookSystemBackByPanelSwitcher()
        return super.dispatchTouchEvent(ev)
    }
}
