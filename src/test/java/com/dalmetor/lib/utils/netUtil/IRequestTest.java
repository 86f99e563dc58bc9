/*
 * Each test gets a fresh JDK HttpServer on a free port and points ConstantEnv.BASEPATH at it. It
 * then issues requests through IRequest, and listener records each callback as a line in results.
 * The server answers every path with JSON whose exceptionMessage echoes the method, the raw query,
 * the body and the appkey header, so the tests can check what was sent. Paths ending in bad get a
 * resultCode other than 00000, and paths ending in down get status 500. await pumps the main
 * looper until a callback lands, then takes exactly one line.
 */
package com.dalmetor.lib.utils.netUtil;

import android.os.Looper;

import com.dalmetor.lib.utils.ConstantEnv;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The HTTP layer's routing and parameter rules, against a server on 127.0.0.1 that echoes what it got. */
@RunWith(RobolectricTestRunner.class)
public class IRequestTest {
    private HttpServer server;
    /**
     * Written by the listener and drained by await, so each test step sees only its own callback.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    private final RequestListener<String> listener = new RequestListener<String>() {
        @Override
        public void onTaskFinished(int requestCode, Response<String> response) {
            results.add("finished " + requestCode + " " + response.get());
        }

        @Override
        public void onTaskError(int requestCode, Response<String> response) {
            results.add("error " + requestCode + " " + response.get());
        }

        // This overload records nothing, so only the two callbacks above count towards await.
        @Override
        public void onTaskError(String url, String msg, Map<String, List<String>> headers, Response<String> response) {
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for BASEPATH below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getRawQuery();
            String path = exchange.getRequestURI().getPath();
            String code = path.endsWith("bad") ? "00017" : "00000";
            String echo = exchange.getRequestMethod() + " q=" + query + " b=" + body + " k=" + exchange.getRequestHeaders().getFirst("appkey");
            byte[] out = ("{\"resultCode\":\"" + code + "\",\"exceptionMessage\":\"" + echo + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.endsWith("down") ? 500 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        ConstantEnv.BASEPATH = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Up to 200 rounds of 10 ms, about two seconds, each idling the main looper so posted
     * callbacks run. Then exactly one line must be there, and removing it leaves results empty for
     * the next call.
     */
    private String await() throws InterruptedException {
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.size());
        return results.remove(0);
    }

    @Test
    public void successAndErrorsReachTheirCallbacks() throws Exception {
        IRequest.post(RuntimeEnvironment.getApplication(), "api/ok", 7).params("a", "1").execute(listener, "KEY");
        String ok = await();
        assertTrue(ok, ok.startsWith("finished 7 ") && ok.contains("POST") && ok.contains("b=a=1") && ok.contains("k=KEY"));
        IRequest.post(RuntimeEnvironment.getApplication(), "api/bad", 8).execute(listener, null);
        assertTrue(await().startsWith("error 8 "));
        IRequest.post(RuntimeEnvironment.getApplication(), "api/down", 9).execute(listener, null);
        assertTrue(await().startsWith("error 9 "));
    }

    @Test
    public void emptyValuesAreDroppedOrKeptAndGetUsesTheQuery() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("x", "");
        map.put("y", null);
        map.put("z", "3");
        IRequest.post(RuntimeEnvironment.getApplication(), "api/ok", 1).setNotNullParames(map).execute(listener, null);
        // With x empty, y null and z "3", the body must be exactly z=3 followed by the space the
        // echo adds, so empty and null values are both dropped.
        assertTrue(await().contains("b=z=3 "));
        map.remove("y");
        IRequest.post(RuntimeEnvironment.getApplication(), "api/ok", 1).setIncludeEmptyParames(map).execute(listener, null);
        String kept = await();
        // HashMap order is not fixed, so x= may come before another pair, right before the space
        // after the body, or at the very end.
        assertTrue(kept, kept.contains("x=&") || kept.contains("x= ") || kept.endsWith("x="));
        IRequest.get(RuntimeEnvironment.getApplication(), "api/ok", 2).params("q", "5").execute(listener, null);
        // The echo prints q= and then the raw query, hence q=q=5 for a GET with parameter q; the
        // empty body follows as b=.
        assertTrue(await().contains("GET q=q=5 "));
    }
}
