/*
 * Sends an info string and its type to InfoCheckRepository for checking, then publishes the
 * response through infoResult with the original info and type copied onto its data.
 */
package com.garrovia.chat.common.vm

import androidx.lifecycle.LifecycleOwner
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.model.InfoCheckRepository
import com.garrovia.chat.common.net.entity.EditInfoBean
import com.garrovia.chat.common.util.AppToast
import unnamed.SingleLiveData

/**
 * 检查信息
 */
class CheckInfoViewModel : BaseViewModel() {

  var infoResult: SingleLiveData<EditInfoBean>? = SingleLiveData()

  val infoCheckRepository: InfoCheckRepository = InfoCheckRepository()

  var showErrorToast = true

  //校验信息
  fun checkInfo(info: String, type: Int, lifecycleOwner: LifecycleOwner? = null, onSuccess: (info: EditInfoBean) -> Unit = {}) {
    // When an owner is given, a fresh SingleLiveData replaces infoResult before observing, so
    // onSuccess receives only this call's success; without an owner, onSuccess is never invoked.
    lifecycleOwner?.also {
      infoResult = SingleLiveData()
      infoResult!!.observeState(lifecycleOwner) {
        setSuccessListener {
          it.info = info
          it.type = type
          onSuccess(it)
        }
      }
    }
    launchRequest(
      { infoCheckRepository.checkInfo(info, type) },
      { result ->
        result.data?.type = type
        result.data?.info = info
        infoResult?.value = result
        // The toast shows only for VIEW_ERROR responses while showErrorToast is true.
        if (showErrorToast && result.code == HttpError.VIEW_ERROR.code)
          AppToast.show(result.msg)
      }
    )
  }
}
