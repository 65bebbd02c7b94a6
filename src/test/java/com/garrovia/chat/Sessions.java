package com.garrovia.chat;

import com.garrovia.chat.common.StartUp;
import com.garrovia.chat.common.manager.LoginManager;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.stub.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A registered user logged in as the program does after a phone login: LoginManager.login with the server's answer. */
public final class Sessions {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Sessions() {}

    /** Registers the phone's user on the stand-in server if new, then logs the app in as that user. */
    public static LoginResponse logIn(String phone, int sex) throws Exception {
        String token = phoneLogin(phone).get("token").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("nickname", "测试" + phone.substring(7));
        info.addProperty("sex", sex);
        info.addProperty("birthday", "1995-06-01");
        call("user/editForNewUser", info, token);
        LoginResponse response = new Gson().fromJson(phoneLogin(phone), LoginResponse.class);
        // A user who logs in has agreed to the privacy terms, which starts the SDKs; their profile
        // refresh without a session answers 1991, which the app leaves alone.
        StartUp.INSTANCE.initAfterAgreement(RuntimeEnvironment.getApplication(), () -> kotlin.Unit.INSTANCE);
        Looping.idle(Duration.ofMillis(1500));
        LoginManager.INSTANCE.login(RuntimeEnvironment.getApplication(), response, false);
        Looping.until(() -> LoginManager.INSTANCE.isLoggedIn()
                && V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        return response;
    }

    private static JsonObject phoneLogin(String phone) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        call("sms/send", body, null);
        body.addProperty("code", StubServer.lastSmsCode(phone));
        return call("customer/phonelogin", body, null).getAsJsonObject("data");
    }

    /** Puts num of the bag item id (a gift or coupon) in the user's backpack, as an operator does on the stand-in server. */
    public static void grantBag(String uid, String id, int num) throws Exception {
        JsonObject grant = new JsonObject();
        grant.addProperty("uid", uid);
        grant.addProperty("id", id);
        grant.addProperty("num", num);
        call("stub/backpack", grant, null);
    }

    /** Posts JSON to the stand-in server and returns its envelope. */
    public static JsonObject call(String path, JsonObject body, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(StubServer.baseUrl() + path)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json")));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }
}
