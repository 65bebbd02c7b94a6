/* Stand-in for Honor IAP's task: already complete when returned; listeners added later run at once. */
package com.hihonor.iap.sdk.tasks;

import com.hihonor.iap.framework.data.ApiException;

public class Task<T> {
    private final T result;
    private final ApiException exception;

    private Task(T result, ApiException exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> failed(ApiException exception) {
        return new Task<>(null, exception);
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        // Runs only when failed() got null, and then passes a null result, whereas real tasks can
        // succeed with one.
        if (exception == null) listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) listener.onFailure(exception);
        return this;
    }

    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    public interface OnFailureListener {
        void onFailure(ApiException e);
    }
}
