package com.belvarex.skit.benefit;

import com.belvarex.skit.dao.UserModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import manager.UserManager;

/** Signs the demo user in through the API server stand-in and reads the server's state. */
final class BenefitTestSupport {

    private BenefitTestSupport() {
    }

    /** Logs 10001 in by account and password (user/login type 3) and makes it the app's user. */
    static String login() throws Exception {
        JsonObject data = post("user/login", null, "type", "3", "email", "demo@example.com", "password", "abc123456")
                .getAsJsonObject("data");
        UserManager.getInstance().setUser(new Gson().fromJson(data, UserModel.class));
        return data.get("token").getAsString();
    }

    /** Posts a form to the server with the user's token and returns the whole answer. */
    static JsonObject post(String path, String token, String... keysAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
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

    /** The balance of account 7 (cash) or 8 (beans) as the server holds it. */
    static String balance(String token, int accountType) throws Exception {
        JsonElement data = post("user/accountBalance", token, "accountType", String.valueOf(accountType)).get("data");
        return data.getAsJsonObject().get("quantity").getAsString();
    }

    /** The number of records of account 7 or 8 on the server. */
    static int records(String token, int accountType) throws Exception {
        JsonObject data = post("user/accountRecord", token, "accountType", String.valueOf(accountType), "page", "1", "size", "50")
                .getAsJsonObject("data");
        return data.get("total").getAsInt();
    }
}
