/* Stand-in for Heytap push's result callback: the registration result (0 = success) and its id. */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);
}
