/*
 * Tests that HttpUtils.get, called from a thread with no looper, sends its parameter map as a
 * query string and delivers the callback on the main looper. A JDK HttpServer on a free local port
 * echoes the query back. The test then runs the Robolectric main looper until a callback has
 * recorded the body and whether it ran on the main thread.
 */
package com.belviren.administrator.wstlcalendar.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    /** Screens call get from bare threads and touch views in onSuccess: it must arrive on the main thread. */
    @Test
    public void getFromBareThreadCallsBackOnMainThread() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] body = exchange.getRequestURI().getQuery().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AtomicReference<String> received = new AtomicReference<>();
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
        Thread caller = new Thread(() -> HttpUtils.get(url, Collections.singletonMap("uid", "7"),
                new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String body) {
                        onMain.set(Looper.myLooper() == Looper.getMainLooper());
                        received.set(body);
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        onMain.set(Looper.myLooper() == Looper.getMainLooper());
                        // A failure is stored as text, so the equality assertion shows the
                        // IOException instead of a null.
                        received.set("failure: " + e);
                    }
                }));
        caller.start();
        // join only waits for get to return, not for the reply. The loop then idles the main
        // looper every 10 ms, for at most 500 rounds (5 s), until a callback fires.
        caller.join();
        for (int i = 0; i < 500 && received.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        assertEquals("uid=7", received.get());
        assertTrue(onMain.get());
    }
}
