/*
 * Completion listener that registerPush attaches to the Honor turnOnPush task.
 */
package com.garrovia.chat.common.base

import com.hihonor.push.sdk.tasks.OnCompleteListener
import com.hihonor.push.sdk.tasks.Task

class HonorPushCompleteListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>?) {
        if (task != null) {
            task.isSuccessful()
        }
    }

}
