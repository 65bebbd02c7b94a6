/* Stand-in for Alipay's face verification result: a code (1000 = passed) and a reason. */
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
}
