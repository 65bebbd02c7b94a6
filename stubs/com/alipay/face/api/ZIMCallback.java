/* Stand-in for Alipay's face verification result callback. */
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
