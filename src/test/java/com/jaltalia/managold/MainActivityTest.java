/*
 * Robolectric tests that start MainActivity and inspect its Capacitor Bridge WebView: one checks
 * the first loaded page, the other sends a plugin call through the page's JavaScript interface and
 * checks the reply written back into the page.
 */
package com.jaltalia.managold;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.getcapacitor.*;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Bridge bridge = Robolectric.buildActivity(MainActivity.class).setup().get().getBridge();

    @Test
    public void startLoadsTheAppPage() {
        assertEquals("http://localhost", shadowOf(bridge.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void pluginCallAnswersThePage() throws Exception {
        ((MessageHandler) shadowOf(bridge.getWebView()).getJavascriptInterface("androidBridge"))
            .postMessage("{\"callbackId\":\"1\",\"pluginId\":\"WebView\",\"methodName\":\"getServerBasePath\"}");
        // Waiting on a countdown task queued behind the call lets the call finish first; idling
        // the main looper then runs the page reply.
        CountDownLatch done = new CountDownLatch(1);
        bridge.execute(done::countDown);
        done.await();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(bridge.getWebView()).getLastEvaluatedJavascript().contains("\"path\":\"public\""));
    }
}
