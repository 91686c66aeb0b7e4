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
        login(server, phone);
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

    /** Makes the seeded user the app's signed-in user (no chat connect). */
    static UserModel login(ApiServer server, String phone) throws Exception {
        String token = server.tokenFor(phone);
        JsonObject body = post(server, "user/userInfo", "token=" + token);
        UserModel user = new Gson().fromJson(body.get("data"), UserModel.class);
        if (user.getToken() == null) user.setToken(token);
        UserManager.getInstance().setUser(user);
        return user;
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Starts the activity (with the intent, or none) to resumed; closeAll destroys it after the test. */
    static <T extends android.app.Activity> T start(Class<T> type, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = org.robolectric.Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Destroys what the test started, so none stays on the event bus for the next test. */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /** A plain activity holding the fragment, resumed. */
    static androidx.appcompat.app.AppCompatActivity host(androidx.fragment.app.Fragment fragment) {
        androidx.appcompat.app.AppCompatActivity a = start(androidx.appcompat.app.AppCompatActivity.class, null);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    /** A text from user from on another device. */
    static void textFrom(String from, io.rong.imlib.model.Conversation.ConversationType type, String target, String text) {
        io.rong.imlib.model.LocalServer.sendAs(from, io.rong.imlib.model.Message.obtain(target, type, io.rong.message.TextMessage.obtain(text)));
    }

    /** The activity the app started last, or null. */
    static android.content.Intent started() {
        return org.robolectric.Shadows.shadowOf((android.app.Application) org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The server's answer to path (query string included) for the account, as text. */
    static String call(ApiServer server, String account, String path, String form) {
        try {
            return post(server, path, form + "&token=" + server.tokenFor(account)).toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    /** Waits for the text in the activity's window, then taps it (or its nearest clickable parent). */
    static void tap(android.app.Activity a, String text) {
        com.belvarex.skit.AppTestSupport.await(() -> findText(a.getWindow().getDecorView(), text) != null);
        View v = findText(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Taps the positive button of the app's confirm dialog now showing. */
    static void confirm() {
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The list row showing this text, once the list shows it. */
    static View row(android.app.Activity a, String text) {
        com.belvarex.skit.AppTestSupport.await(() -> findText(a.getWindow().getDecorView(), text) != null);
        View v = findText(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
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
