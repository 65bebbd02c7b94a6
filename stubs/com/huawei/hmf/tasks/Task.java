/*
 * Stand-in for HMS's task (the app names it xd.k_2 and calls its members as f = add completion
 * listener, q = exception): already complete when returned; a listener added later runs at once.
 */
package com.huawei.hmf.tasks;

public class Task<T> {
    private final Exception exception;

    private Task(Exception exception) {
        this.exception = exception;
    }

    public static <T> Task<T> failed(Exception exception) {
        return new Task<>(exception);
    }

    public Exception q() {
        return exception;
    }

    public Task<T> f(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
