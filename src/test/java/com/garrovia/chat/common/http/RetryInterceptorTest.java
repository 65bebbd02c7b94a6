/*
 * Runs a throwaway local HTTP server that answers 500 to its first few requests and 200 after
 * that, counting every request it gets. Each test calls serve first and then get, which builds an
 * OkHttp client with only a RetryInterceptor. The test checks the status the caller finally sees
 * and how many requests reached the server. Because stop closes the server after every test, each
 * test must call serve before it ends.
 */
package com.garrovia.chat.common.http;

import com.garrovia.chat.common.http.interceptor.RetryInterceptor;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** RetryInterceptor repeats an unsuccessful request up to maxRetryTimes extra times. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.garrovia.chat.StubApp.class)
public class RetryInterceptorTest {
    /**
     * Set by serve and stopped in stop, so a test that never calls serve would fail in stop.
     */
    private HttpServer server;
    /**
     * Atomic because the handler increments it on the server's dispatch thread while the test
     * reads it on its own.
     */
    private final AtomicInteger calls = new AtomicInteger();

    private String serve(int failures) throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // With failures = 2, requests 1 and 2 get 500 and request 3 onward gets 200.
            int code = calls.incrementAndGet() <= failures ? 500 : 200;
            // A length of -1 sends the headers with no response body.
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        });
        server.start();
        // Builds the URL from the port actually bound, since it was chosen at start.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/x";
    }

    private int get(String url, int maxRetries) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RetryInterceptor(0L, maxRetries)).build();
        // Try-with-resources closes the response, which releases the connection even when the code
        // is all that is read.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.code();
        }
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void retriesUntilSuccess() throws Exception {
        // Two 500s and then a 200 fit inside three retries, so the caller sees 200 after exactly
        // three requests.
        assertEquals(200, get(serve(2), 3));
        assertEquals(3, calls.get());
    }

    @Test
    public void givesUpAfterMaxRetriesWithTheLastResponse() throws Exception {
        // The initial request plus three retries makes four requests, all of them 500, and the
        // last 500 is what the caller gets.
        assertEquals(500, get(serve(10), 3));
        assertEquals(4, calls.get());
    }
}
