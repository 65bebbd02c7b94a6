/* Stand-in for Honor IAP's API error: a code and a message. */
package com.hihonor.iap.framework.data;

public class ApiException extends Exception {
    private final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
