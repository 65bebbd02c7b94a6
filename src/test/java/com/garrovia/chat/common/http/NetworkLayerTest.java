/*
 * Checks the app's HTTP stack end to end. Repositories and ServiceLocator services talk to the
 * app's configured server, while serving() starts a loopback HttpServer on a free port. That
 * server answers every request with one fixed envelope, records the request headers in seen, and
 * builds a WalletApi against itself through ApiClient. await bridges Kotlin suspend functions by
 * running each call inside runBlocking with that coroutine's continuation. The tests cover
 * success, missing data and failing codes, BaseRepository's reactions to 1999, 1998, 1801 and
 * 1993, whether Retrofit accepts every locator service, and the headers DeviceInterceptor adds;
 * stop() shuts the loopback server after each test.
 */
package com.garrovia.chat.common.http;

import android.app.Activity;
import android.content.Intent;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.http.base.ApiException;
import com.garrovia.chat.common.http.base.BaseRepository;
import com.garrovia.chat.common.http.interceptor.DeviceInterceptor;
import com.garrovia.chat.common.manager.LoginManager;
import com.garrovia.chat.common.net.entity.BalanceBean;
import com.garrovia.chat.common.net.entity.BaseRequest;
import com.garrovia.chat.common.net.entity.DrawApply;
import com.garrovia.chat.common.util.GsonUtil;
import com.garrovia.chat.stub.server.StubServer;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.net.entity.PageBean;
import com.garrovia.chat.common.util.MmkvUtil;
import com.garrovia.chat.wallet.ui.wallet.WalletActivity;
import com.garrovia.chat.wallet.ui.wallet.model.WalletRepo;
import com.garrovia.chat.common.http.entity.ApiFailedResponse;
import com.garrovia.chat.common.http.entity.ApiResponse;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.api.WalletApi;
import app.service.ServiceLocator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import network.ApiClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network layer as the repositories use it: ApiClient's services through ServiceLocator, the
 * envelope converter, BaseRepository's handling of the server's codes and DeviceInterceptor's headers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public class NetworkLayerTest {
    // Set only by serving(); it stays null in tests that use the configured server, which stop()
    // checks.
    private HttpServer server;
    // The handler thread writes these and the test thread reads them, hence atomic references.
    private final AtomicReference<Headers> seen = new AtomicReference<>();
    // Held outside the handler so a test can change the reply between calls, as the dialog-code
    // test does to send 1993.
    private final AtomicReference<String> answer = new AtomicReference<>();

    /** A loopback server answering every path with the given envelope, for codes the stand-in never sends. */
    private WalletApi serving(String envelope) throws Exception {
        answer.set(envelope);
        // Port 0 asks the OS for a free port, read back from getAddress() for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.set(exchange.getRequestHeaders());
            byte[] body = answer.get().getBytes(StandardCharsets.UTF_8);
            // The length is taken from the UTF-8 bytes, not the string, so the fixed-length
            // response matches what is written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The service goes through ApiClient, so the app's converter and interceptors apply even
        // though the base URL points at the loopback server.
        return ApiClient.Companion.getInstance().createService(
                "http://127.0.0.1:" + server.getAddress().getPort() + "/", WalletApi.class);
    }

    @After
    public void stop() {
        // Delay 0 stops the server at once so the next test can start its own.
        if (server != null) server.stop(0);
    }

    @SuppressWarnings("rawtypes")
    interface Call {
        /**
         * A suspend function seen from Java takes a Continuation as its last parameter; run passes
         * that continuation through and returns what the call returns.
         */
        Object run(Continuation c);
    }

    /** Runs a suspend call of the app to its end, as a coroutine would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T await(Call call) throws InterruptedException {
        // runBlocking's block is a suspend lambda taking scope and continuation; handing that
        // continuation to the call makes it run inside the blocking coroutine, so await returns
        // the final result or throws the call's exception.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.run((Continuation) c));
    }

    @Test
    public void successEnvelopeGivesItsData() throws Exception {
        LoginResponse me = Sessions.logIn("13720000001", 1);
        JsonObject sign = new JsonObject();
        Sessions.call("v2/checkin/exec", sign, me.getToken());
        JsonObject task = new JsonObject();
        task.addProperty("taskId", 2);
        // Checking in and then opening task 2's red packet credits the user, after which the
        // balance is expected to read 10 diamonds and 0 amount.
        Sessions.call("task/openRedPacket", task, me.getToken());

        // Through WalletRepo the result comes wrapped in ApiResponse instead of being thrown.
        ApiResponse<BalanceBean> response = await(c -> new WalletRepo().getBalance(c));
        assertTrue(response.isSuccess());
        assertEquals("10", response.getData().getDiamond());
        assertEquals("0", response.getData().getAmount());
    }

    @Test
    public void successWithoutDataStillSucceeds() throws Exception {
        WalletApi api = serving("{\"code\":200,\"msg\":\"success\"}");
        // The envelope has code 200 but no data; the converter must still produce a non-null bean.
        BalanceBean balance = await(c -> api.getBalance(c));
        assertNotNull(balance);
        // A list type gets an empty list.
        PageBean<?> page = await(c -> api.getAssetLogList(new java.util.HashMap<>(), c));
        assertTrue(page.getList().isEmpty());
    }

    @Test
    public void failingCodeGivesApiExceptionWithCodeAndMessage() throws Exception {
        LoginResponse me = Sessions.logIn("13720000002", 1);
        try {
            // Called directly, a failing code throws ApiException with the server's code and msg;
            // an unknown withdrawal level, 999, gets 400.
            await(c -> ServiceLocator.INSTANCE.getNotifyApi().applyWithdraw(new DrawApply("999", "bankpay", null, null), c));
            fail("no exception");
        } catch (Exception thrown) {
            ApiException e = (ApiException) thrown;
            assertEquals(Integer.valueOf(400), e.getCode());
            assertEquals("提现档位不存在", e.getMsg());
        }
        // Through a repository the same failure is an ApiFailedResponse, and the session stays.
        org.robolectric.shadows.ShadowToast.reset();
        // Wrapped by executeHttp, the same failure comes back as an ApiFailedResponse; with the
        // second flag false no toast follows.
        ApiResponse<Object> failed = await(c -> new BaseRepository().executeHttp(true, false,
                b -> ServiceLocator.INSTANCE.getNotifyApi().applyWithdraw(new DrawApply("999", "bankpay", null, null), (Continuation) b), c));
        assertTrue(failed instanceof ApiFailedResponse);
        assertEquals(Integer.valueOf(400), failed.getCode());
        // A code with no rule of its own shows its message, unless the caller asks for silence.
        Looping.idle(java.time.Duration.ofMillis(300));
        // The 300 ms idle gives any toast time to appear, so its absence here is meaningful.
        assertNull(org.robolectric.shadows.ShadowToast.getLatestToast());
        // With the second flag true, the same failure shows the server's message as a toast.
        await(c -> new BaseRepository().executeHttp(true, true,
                b -> ServiceLocator.INSTANCE.getNotifyApi().applyWithdraw(new DrawApply("999", "bankpay", null, null), (Continuation) b), c));
        Looping.until(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals("提现档位不存在", ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString());
        // A 400 must not end the session.
        assertTrue(LoginManager.INSTANCE.isLoggedIn());
    }

    @Test
    public void expiredTokenLogsOutToTheLoginCover() throws Exception {
        Sessions.logIn("13720000003", 1);
        // The stored token is replaced, so the next request is refused; the repository reports
        // 1999 and logs the user out.
        MmkvUtil.INSTANCE.putString2("LOGIN_TOKEN", "expired");
        ApiResponse<BalanceBean> response = await(c -> new WalletRepo().getBalance(c));
        assertEquals(Integer.valueOf(1999), response.getCode());
        Looping.until(() -> !LoginManager.INSTANCE.isLoggedIn());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips other screens started during logout until the login cover is found; next ends as
        // null if it never started.
        while (next != null && !next.getComponent().getClassName().endsWith("LoginCoverActivity")) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("login cover opened", next);
    }

    @Test
    public void notEnoughDiamondsOffersRecharge() throws Exception {
        LoginResponse me = Sessions.logIn("13720000004", 1);
        // The wallet page is the current activity the recharge dialog must appear over.
        Activity shown = Robolectric.buildActivity(WalletActivity.class).setup().get();
        Looping.idle(java.time.Duration.ofMillis(300));
        // The stand-in's recharge type is native, which shows the diamond list over the current page.
        ApiResponse<Object> response = await(c -> new BaseRepository().executeHttp(true, true,
                b -> ServiceLocator.INSTANCE.getStatsApi().sendFlower(flowerTo(me.getUid()), (Continuation) b), c));
        // Sending a flower without diamonds gets 1998.
        assertEquals(Integer.valueOf(1998), response.getCode());
        // The dialog keeps a static reference to itself; both the holder and what it points to
        // must be non-null once it is shown.
        Looping.until(() -> com.garrovia.chat.common.dialog.BuyDiamondListDialog.Companion.getInstance() != null
                && com.garrovia.chat.common.dialog.BuyDiamondListDialog.Companion.getInstance().get() != null);
        // The recharge offer is shown over the page without finishing it.
        assertFalse(shown.isFinishing());
    }

    @Test
    public void dialogCodesShowTheirDialogOverTheCurrentPage() throws Exception {
        // The loopback server is started before login; the envelope it serves carries code 1801
        // and its message.
        WalletApi api = serving("{\"code\":1801,\"msg\":\"请先绑定手机号\"}");
        Sessions.logIn("13720000005", 1);
        Activity shown = Robolectric.buildActivity(WalletActivity.class).setup().get();
        ApiResponse<Object> response = await(c -> new BaseRepository().executeHttp(true, true, b -> api.getBalance((Continuation) b), c));
        assertEquals(Integer.valueOf(1801), response.getCode());
        // The dialog is an XPopup over the current page.
        Looping.until(() -> hasText(shown.getWindow().getDecorView(), "前往绑定手机号"));

        // 1993: the real-name prompt with the server's words.
        answer.set("{\"code\":1993,\"msg\":\"提现前请先完成实名认证\"}");
        // The same loopback server now answers with 1993.
        await(c -> new BaseRepository().executeHttp(true, true, b -> api.getBalance((Continuation) b), c));
        Looping.until(() -> hasText(shown.getWindow().getDecorView(), "提现前请先完成实名认证"));
    }

    @Test
    public void everyServiceTheLocatorHoldsIsOneRetrofitAccepts() throws Exception {
        // Retrofit checks a method on its first call; checking all at once finds the calls that
        // would fail before reaching the server (wildcard types in parameters or results).
        retrofit2.Retrofit eager = new retrofit2.Retrofit.Builder().baseUrl(StubServer.baseUrl())
                .addConverterFactory(app.net.convert.GsonConverterFactory.create(GsonUtil.INSTANCE.getGson()))
                .validateEagerly(true).build();
        StringBuilder refused = new StringBuilder();
        // Walks every field of ServiceLocator, keeps those holding a dynamic proxy, and recreates
        // each interface on the eager Retrofit; each rejection is appended so one assertion lists
        // all failing interfaces.
        for (java.lang.reflect.Field f : ServiceLocator.class.getDeclaredFields()) {
            f.setAccessible(true);
            Object service = f.get(ServiceLocator.INSTANCE);
            // Null fields and fields that are not dynamic proxies are skipped.
            if (service == null || !java.lang.reflect.Proxy.isProxyClass(service.getClass())) continue;
            // A Retrofit service proxy implements its single service interface, so the first
            // interface is the API.
            Class<?> api = service.getClass().getInterfaces()[0];
            try {
                eager.create(api);
            } catch (IllegalArgumentException e) {
                refused.append(api.getSimpleName()).append(": ").append(e.getMessage()).append('\n');
            }
        }
        // An empty string means every interface was accepted.
        assertEquals("", refused.toString());
    }

    @Test
    public void requestsCarryTheDeviceHeaders() throws Exception {
        WalletApi api = serving("{\"code\":200,\"msg\":\"success\",\"data\":{\"amount\":\"1\",\"diamond\":\"2\"}}");
        // The interceptor is expected to read this stored token and send it as the Bearer
        // authorization.
        MmkvUtil.INSTANCE.putString2("LOGIN_TOKEN", "tok123");
        await(c -> api.getBalance(c));
        Headers headers = seen.get();
        assertEquals("Bearer tok123", headers.getFirst("Authorization"));
        assertEquals("1", headers.getFirst("os"));
        assertEquals("zaiai", headers.getFirst("package"));
        // Every header name DeviceInterceptor builds must reach the server, not only the three
        // checked by value.
        for (String name : new DeviceInterceptor().buildHeaders().names()) {
            assertTrue(name, headers.containsKey(name));
        }
    }

    private static boolean hasText(android.view.View v, String text) {
        // contentEquals compares against the CharSequence directly, so styled text matches too.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    private static BaseRequest flowerTo(String uid) {
        // Built through Gson so that only toUid is set on the request.
        return GsonUtil.INSTANCE.getGson().fromJson("{\"toUid\":\"" + uid + "\"}", BaseRequest.class);
    }
}
