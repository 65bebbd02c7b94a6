/*
 * ARouter under the holder name that LifePagesKey uses.
 */
package k3

import com.alibaba.android.arouter.launcher.ARouter

object ARouterHolder {
    fun getInstance(): ARouter = ARouter.getInstance()
}
