/*
 * Holds settings-screen state: a formatted cache size that is measured off the main thread, and
 * the logout result from the repository call. Both are LiveData that the screen observes.
 */
package com.garrovia.chat.mine.ui.setting.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.util.FileUtil
import com.garrovia.chat.mine.ui.setting.repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.SingleLiveData

class SettingsViewModel : BaseViewModel() {
    val repository: SettingsRepository by lazy { SettingsRepository() }

    val logoutResult = SingleLiveData<Any>(true)

    val cacheSize = MutableLiveData<String>()

    fun loadCacheSize(cleanOver: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            // When cleanOver is true the cache is not measured and 0 bytes is formatted. A caller
            // can then show the emptied size right after clearing without another disk scan.
            val size = (if (cleanOver) 0L else FileUtil.getCacheSize())
            // postValue is needed because this runs on an IO thread, where setValue would throw.
            cacheSize.postValue(FileUtil.formatFileSize(size))
        }
    }

    fun logout() {
        launchWithResult(
            block = { repository.logout() },
            res = { result ->
                logoutResult.setValue(result)
            }
        )
    }
}
