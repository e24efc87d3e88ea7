/*
 * Sets up and drives the tests' backend: start builds one BackendServer per JVM and only resets it
 * on later calls, then hands its ports and key store to the JVM's networking properties; settle
 * and idleUntil step the main looper while the server answers on its own threads in real time.
 */
package com.valberex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in once, on 127.0.0.1, with its data reloaded for every test, and
 * points the app at it through the proxy properties, trusting its key for the https addresses.
 */
public final class TestBackend {
    private static BackendServer server;

    public static BackendServer start() throws IOException {
        if (server == null) {
            server = new BackendServer(BackendServer.DEFAULT_DATA);
        } else {
            server.reset();
        }
        // Plain http goes to the server's port, https to its tunnel port, and the trust store is
        // the server's PKCS12 key store with its password; the properties are set again on every
        // call.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getTunnelPort()));
        System.setProperty("javax.net.ssl.trustStore", server.getKeyStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", BackendServer.KEY_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return server;
    }

    /**
     * Runs the main looper for a second, so that answers under way arrive.
     */
    public static void settle() {
        // Waits one second of real time; each pass in idleUntil still advances the looper clock by
        // 50 ms, so looper time can run ahead of real time.
        long end = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Runs the main looper (and the clock, for layout frames) until done holds, for 10 s at most.
     */
    public static void idleUntil(BooleanSupplier done) {
        // The 10 s deadline counts real time, not looper time.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            // done is checked only after an idle, so at least one 50 ms step runs even when it
            // already holds; the 10 ms sleep gives the server's threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test as an AssertionError instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in time");
    }
}
