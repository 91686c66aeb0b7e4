package com.belvarex.skit.mine;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.belvarex.common.network.ApiService;
import com.belvarex.common.network.ResultModel;
import com.belvarex.skit.dao.UserModel;
import com.google.gson.Gson;

import apiserver.ApiServer;

import java.util.HashMap;
import java.util.Map;

import manager.UserManager;

import org.robolectric.shadows.ShadowDialog;

/** Logs a user in through the server's code login and reads the server's view of the user. */
final class MineTestSupport {

    private MineTestSupport() {
    }

    /** type 1 = phone, 2 = email: send code, read it from the server, user/login, setUser. */
    static UserModel login(ApiServer server, int type, String account) {
        Map<String, Object> p = new HashMap<>();
        p.put("type", type);
        p.put(type == 1 ? "phone" : "email", account);
        if (type == 1) {
            ApiService.createUserService().sendPhoneCode(p).blockingFirst();
        } else {
            ApiService.createUserService().sendEmailCode(p).blockingFirst();
        }
        p.put("code", server.lastCode(account));
        UserModel user = as(ApiService.createUserService().loginAccount(p).blockingFirst(), UserModel.class);
        UserManager.getInstance().setUser(user);
        return user;
    }

    /** The signed-in user as the server sees it now. */
    static UserModel serverUser() {
        return as(ApiService.createUserService().getUserInfo().blockingFirst(), UserModel.class);
    }

    static <T> T as(ResultModel<?> result, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(result.data), type);
    }

    static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
