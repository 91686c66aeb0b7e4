/*
 * Lists every account stored in the local database, followed by an add-account entry, and switches
 * the signed-in account on tap. Tapping the string entry opens LoginActivity with type 1. Tapping
 * a stored account that is not logged in asks for confirmation and then makes it the current user.
 * Tapping the account that is already logged in does nothing.
 */
package com.belvarex.skit.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.login.LoginActivity;

import app.databinding.ContainerBinding;

import dialog.AlertDialogBuilder;

import event.MessageEvent;

import io.rong.imkit.RongIM;

import java.util.List;

import manager.UserManager;

public class SwitchAccountActivity extends BaseLoadActivity<ContainerBinding> {
    @Override
    public void onItemClick(int position, View view) {
        Object data = adapter.getItem(position);
        if (data instanceof String) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            navigateToWithBundle(LoginActivity.class, bundle);
        } else if (data instanceof UserModel) {
            UserModel user = (UserModel) data;
            // isLogin 0 marks an account that is not the current one, and only those accounts can
            // be switched to.
            if (user.getIsLogin() == 0) {
                new AlertDialogBuilder(this).create().setTitle("切换账户").setMessage("是否切换当前登录账户").setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        // The old account is marked as logged out and its RongIM session is closed
                        // before the new user is installed.
                        if (UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().getUser().setIsLogin(0);

                            RongIM.getInstance().logout();
                        }

                        UserManager.getInstance().setUser(user);

                        // Result 10003 tells the caller that an account switch happened, and the
                        // update_userInfo event refreshes any screen that shows the profile.
                        setResult(10003);

                        //通知更新个人信息
                        MessageEvent event = new MessageEvent("update_userInfo");
                        EventBus.getDefault().post(event);

                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
            }
        }
    }

    @Override
    public void initView2() {
        binding.includedFooter.titleText.setText("切换账号");

        applyConfig(new AdapterBuilder.Builder()
                .register(UserModel.class, AccountViewHolder.class)
                .register(String.class, AddAccountViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setLoadMoreEnabled(false)
                .build());

        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(false);

        binding.includedFooter.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        List<UserModel> userList = DBUtil.getUserService().queryAll();
        adapter.setItems(userList);
        // Added after setItems, so the add-account row is always last. It is a String, which the
        // adapter routes to AddAccountViewHolder.
        adapter.add("添加账号");
    }

    @Override
    public ContainerBinding createContentBinding(LayoutInflater inflater) {
        return ContainerBinding.inflate(inflater);
    }

}
