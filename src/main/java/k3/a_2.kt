/*
 * The route launcher under the name the code calls it by: j() is ARouter.getInstance() and
 * d(path) is its build(path).
 */
package k3

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object a_2 {
    fun j(): a_2 = this

    fun d(path: String): Postcard = ARouter.getInstance().build(path)
}
