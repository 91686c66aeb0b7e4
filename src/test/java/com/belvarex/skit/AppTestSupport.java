package com.belvarex.skit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the API server stand-in for a test and waits for the app's asynchronous calls. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Starts the stand-in on the app's port, waiting while another test run holds the port. The
     * test also gets an event bus of its own: screens of earlier tests in this JVM stay subscribed
     * to the old one.
     */
    public static ApiServer startServer() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        long end = System.currentTimeMillis() + 180_000;
        while (true) {
            try {
                return ApiServer.start(ApiServer.DEFAULT_PORT);
            } catch (java.io.UncheckedIOException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw busy;
                }
            }
        }
    }

    /** Runs the main looper until the condition holds (the network runs on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("condition not reached within 10 s");
    }
}
