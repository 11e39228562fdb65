/*
 * Runs a loopback HTTP server that answers only the log-off path and records each request's
 * Authorization header, and points the app's service URL setting at it before each test. The test
 * sends log-off once through each of the two API clients. It idles the Robolectric main looper
 * until the callback runs, then checks which header each client sent and on which looper the
 * answer arrived.
 */
package com.lanlarel.hoot.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The two API clients as the app starts them: pointed at the service URL setting, the authorised
 * one sending the stored token, and answers coming on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class HootControllerTest {

    private HttpServer server;
    /**
     * The server's handler thread writes this list and the test thread reads it, so the adds are
     * locked. The calls run one after another, so index 0 is the authorised client's header and
     * index 1 the plain one's.
     */
    private final List<String> authorizations = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the URL below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/User/LogOff", exchange -> {
            synchronized (authorizations) {
                authorizations.add(exchange.getRequestHeaders().getFirst("Authorization"));
            }
            byte[] body = "{\"status\":\"1\",\"message\":\"Logged off\"}".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(HootController.SERVICE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Cleared so that a later test in the same JVM does not reach this server after it has
        // stopped.
        System.clearProperty(HootController.SERVICE_URL_PROPERTY);
        server.stop(0);
    }

    @Test
    public void authorisedClientSendsStoredTokenAndAnswersOnMainLooper() throws Exception {
        HootController app = HootController.getInstance();
        HootPref.setApplicationPreferences(app, HootConstants.AUTH_TOKEN, "token-1");

        // The authorised client is expected to add the stored token as a Bearer header. The plain
        // endpoint, called next, is expected to send no header at all, so its recorded value is
        // null.
        Answer authorised = logOff(app.getHootrAuthorisedService().LogOff("user-1", "device-1"));
        assertEquals("Bearer token-1", authorizations.get(0));
        assertEquals("Logged off", authorised.body.getMessage());
        assertSame(Looper.getMainLooper(), authorised.looper);

        logOff(app.getHootApiEndpoint().LogOff("user-1", "device-1"));
        assertNull(authorizations.get(1));
    }

    private static Answer logOff(Call<CommonCheckResponse> call) throws InterruptedException {
        final Answer answer = new Answer();
        call.enqueue(new Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                answer.looper = Looper.myLooper();
                answer.body = response.body();
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        // Robolectric runs the main looper only when told to, so the loop idles it until the
        // callback sets the looper or 10 seconds pass. On a timeout the Answer comes back empty
        // and the asserts fail.
        long deadline = System.currentTimeMillis() + 10000;
        while (answer.looper == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer;
    }

    /**
     * Filled in by the callback. A null looper means no answer arrived before the deadline.
     */
    private static class Answer {
        Looper looper;
        CommonCheckResponse body;
    }
}
