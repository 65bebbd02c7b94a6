/*
 * Runs career searches and posts every response to result, whether it succeeded or failed.
 */
package com.garrovia.chat.mine.ui.edit.profession

import com.garrovia.chat.common.base.BaseViewModel
import unnamed.SingleLiveData

class EditProfessionViewModel : BaseViewModel() {

    val repository by lazy { EditProfessionRepository() }

    val result = SingleLiveData<List<String>>()

    // Last keyword whose search succeeded; repeated searches for it are skipped
    var keyword: String = ""

    fun search(key: String) {
        // A key equal to the last successful one is skipped without a network call.
        if (key != keyword) {
            launchWithResult({ repository.search(key) }, {
                result.value = it
                // keyword only advances on success, so after a failed search the same key can be
                // tried again.
                if (it.isSuccess) {
                    keyword = key
                }
            })
        }
    }

}
