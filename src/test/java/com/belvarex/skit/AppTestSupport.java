package com.belvarex.skit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import com.belvarex.skit.dao.UserModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import manager.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the API server stand-in for a test, signs a user in, reads the server and waits for the app's asynchronous calls. */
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

    /** Logs the demo account (10001) in by account and password and makes it the app's user. */
    public static String login() throws IOException {
        return login("demo@example.com");
    }

    /** Logs an account in by email and password (user/login type 3), makes it the app's user and returns its token. */
    public static String login(String email) throws IOException {
        JsonObject data = post("user/login", null, "type", "3", "email", email, "password", "abc123456")
                .getAsJsonObject("data");
        UserManager.getInstance().setUser(new Gson().fromJson(data, UserModel.class));
        return data.get("token").getAsString();
    }

    /** Posts a form to the server with a token (or none) and returns the whole answer. */
    public static JsonObject post(String path, String token, String... keysAndValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ApiServer.DEFAULT_PORT + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
