package com.belvarex.skit.index;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belvarex.skit.dao.UserModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import manager.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.android.controller.ActivityController;

/** Hosts a tab fragment in a plain activity, signs the demo user in and reads the server's state. */
final class IndexTestSupport {

    private IndexTestSupport() {
    }

    private static final List<ActivityController<?>> HOSTS = new ArrayList<>();

    /** A tab with no screen of its own, added to a plain activity on the app's theme and resumed. */
    static <F extends Fragment> F host(F fragment) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        HOSTS.add(host);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Destroys the hosts, so their tabs leave the event bus before the next test. */
    static void closeHosts() {
        for (ActivityController<?> host : HOSTS) {
            host.pause().stop().destroy();
        }
        HOSTS.clear();
    }

    /** The host's media player plays every video as a one-minute one. */
    static void playable() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** Logs 10001 in by account and password and makes it the app's user; returns its token. */
    static String login() throws Exception {
        return login("demo@example.com");
    }

    static String login(String email) throws Exception {
        JsonObject data = post("user/login", null, "type", "3", "email", email, "password", "abc123456")
                .getAsJsonObject("data");
        UserManager.getInstance().setUser(new Gson().fromJson(data, UserModel.class));
        return data.get("token").getAsString();
    }

    /** Posts a form to the server with a token and returns its data. */
    static JsonObject post(String path, String token, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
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
