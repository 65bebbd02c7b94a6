/*
 * Reports a named app event (for example the home page exposure) to Umeng's statistics.
 */
package analytics

import com.garrovia.chat.common.base.BaseApplication
import com.umeng.analytics.MobclickAgent

object EventReporter {
    fun report(event: String) {
        MobclickAgent.onEvent(BaseApplication.getInstance2(), event)
    }
}
