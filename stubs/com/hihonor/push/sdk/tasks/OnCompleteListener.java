/* Stand-in for Honor push's task completion listener. */
package com.hihonor.push.sdk.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
