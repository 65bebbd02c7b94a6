/*
 * Registers a second user on the test server through the same sms/send, phonelogin and
 * editForNewUser sequence as ChatTest.register, returning the login data parsed into LoginResponse
 * instead of raw JSON.
 */
package com.garrovia.chat.login;

import com.garrovia.chat.Sessions;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.stub.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** A second user, registered on the server stand-in only (the app stays logged in as it is). */
public final class Accounts {
    private Accounts() {}

    /**
     * The SMS code is read only after sms/send; the profile edit uses the new user's token, and
     * the nickname takes the phone from index 7 on.
     */
    public static LoginResponse register(String phone, int sex) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        Sessions.call("sms/send", body, null);
        body.addProperty("code", StubServer.lastSmsCode(phone));
        LoginResponse user = new Gson().fromJson(
                Sessions.call("customer/phonelogin", body, null).getAsJsonObject("data"), LoginResponse.class);
        JsonObject info = new JsonObject();
        info.addProperty("nickname", "用户" + phone.substring(7));
        info.addProperty("sex", sex);
        info.addProperty("birthday", "1996-03-01");
        Sessions.call("user/editForNewUser", info, user.getToken());
        return user;
    }
}
