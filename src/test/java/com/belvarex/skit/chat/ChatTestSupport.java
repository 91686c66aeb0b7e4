package com.belvarex.skit.chat;

import static com.belvarex.skit.AppTestSupport.await;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.skit.dao.UserModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import manager.UserManager;

/** Signs a seeded user in on the device (API server stand-in login, then the chat SDK connect). */
final class ChatTestSupport {

    private ChatTestSupport() {
    }

    static UserModel signIn(ApiServer server, String phone) throws Exception {
        String token = server.tokenFor(phone);
        JsonObject body = post(server, "user/userInfo", "token=" + token);
        UserModel user = new Gson().fromJson(body.get("data"), UserModel.class);
        if (user.getToken() == null) user.setToken(token);
        UserManager.getInstance().setUser(user);
        boolean[] connected = {false};
        RongIM.connect(UserManager.getInstance().getUser().getRonToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                connected[0] = true;
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
        await(() -> connected[0]);
        return UserManager.getInstance().getUser();
    }

    /** The server's answer to path (query string included) for the account, as text. */
    static String call(ApiServer server, String account, String path, String form) throws Exception {
        return post(server, path, form + "&token=" + server.tokenFor(account)).toString();
    }

    private static JsonObject post(ApiServer server, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    /** Whether the list holds a friend row with this nickname (rows below the fold are not laid out). */
    static boolean listsFriend(com.belvarex.common.base.MultiTypeAdapter adapter, String nick) {
        for (Object item : adapter.getItems()) {
            if (item instanceof com.belvarex.skit.dao.FriendModel && nick.equals(((com.belvarex.skit.dao.FriendModel) item).getNick())) return true;
        }
        return false;
    }

    /** The first view under root showing exactly this text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
