/*
 * Sorts each ApiResponse that LiveData delivers into a success, failed or error callback by its
 * concrete type. It then passes the same response to onAnyResponse.
 */
package unnamed

import androidx.lifecycle.Observer
import com.garrovia.chat.common.http.entity.ApiErrorResponse
import com.garrovia.chat.common.http.entity.ApiFailedResponse
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.http.entity.ApiSuccessResponse

abstract class ApiResponseObserver<T> : Observer<ApiResponse<T>> {
    override fun onChanged(apiResponse: ApiResponse<T>) {
        if (apiResponse is ApiSuccessResponse) {
            onSuccess(apiResponse.response)
        } else if (apiResponse is ApiFailedResponse) {
            onFailed(apiResponse.code, apiResponse.msg)
        }else if (apiResponse is ApiErrorResponse) {
            onError(apiResponse.throwable)
        }
        // Runs after the typed callback, and also for a response that matches none of the three
        // types.
        onAnyResponse(apiResponse)
    }

    abstract fun onSuccess(data: T)

    abstract fun onAnyResponse(apiResponse: ApiResponse<T>)

    abstract fun onError(errorThrowable: Throwable)

    abstract fun onFailed(errorCode: Int?, errorMsg: String?)
}
