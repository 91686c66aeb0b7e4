/*
 * Lists the members of a group's mute white list and removes one when their row is tapped.
 * initView2 reads "groupId" from the intent extras, registers the row types and calls
 * loadMuteWhiteList. A tap on a FriendModel row calls removeFromWhiteList, which sends state 2 for
 * that uid and closes the screen on success. The groupId field is shared by both requests and
 * stays null when the intent has no extras.
 */
package com.belvarex.skit.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AddressBookModel;
import com.belvarex.skit.dao.FriendModel;
import com.belvarex.skit.dao.UserModel;

import lifecycle.LifecycleEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import observer.ApiObserver;
import observer.ApiSubscriber;

import app.databinding.TitleWithCountBinding;

public class GroupSetWhiteListActivity extends BaseLoadActivity<TitleWithCountBinding> {

    /**
     * Set once in initView2 from the "groupId" extra; both network calls read it.
     */
    public String groupId;


    /**
     * Registered as a field initializer because androidx requires registerForActivityResult to be
     * called before the activity starts.
     */
    public ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            (result) -> {
                // 在此处处理回调结果
                handleActivityResult(result);
            }
    );

    private void handleActivityResult(ActivityResult result) {
        // Only result code 10011 is handled: it is passed on to this screen's caller with the same
        // data, and the screen closes. Other codes are ignored.
        if (result.getResultCode() == 10011) {
            setResult(10011, result.getData());
            finish();
        }
    }

    /**
     * Loads the white list for groupId and replaces the rows with the response's list. Failures go
     * to the base observer's handling.
     */
    public final void loadMuteWhiteList() {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        ApiService.createUserService().requestMuteWhiteList(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object result) {
                        Gson gson = new Gson();
                        AddressBookModel data = gson.fromJson(gson.toJson(result), AddressBookModel.class);
                        data.setGroupId(groupId);
                        // Clears the list first so a reload replaces the rows instead of
                        // appending.
                        adapter.clear();
                        adapter.addItems(data.getList(), false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Sends groupId with state 2 and the uid under "uids" as a single string. An empty uid leaves
     * "uids" out; a null uid passes the check and is put as null.
     */
    public final void removeFromWhiteList(String uid) {

        Map<String, Object> params = new HashMap();
        params.put("groupId", this.groupId);
        params.put("state", 2);
        if (!"".equals(uid)) {
            List<String> uids = new ArrayList();
            uids.add(uid);
            params.put("uids", uid);
        }

        ApiService.createUserService().setForbiddenWhiteList(params).compose(this.bindLifecycle(LifecycleEvent.DESTROY)).compose(this.getSchedulerTransformer()).compose(this.handleResult(false)).subscribe(new ApiSubscriber(this) {
            @Override
            public void onNext(Object result) {
                // On success the screen shows a toast and closes. finish() does not stop this
                // method, so the parse below still runs.
                ToastUtil.show(activity,"移除白名单成功！");
                finish();
                Gson gson = new Gson();
                UserModel data = gson.fromJson(gson.toJson(result), UserModel.class);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public final void setupClickListeners()
    {
        binding.includedBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.includedBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * A FriendModel row triggers removal of that member's uid.
     */
    @Override
    public void onItemClick(int position, View view) {

        Object item = this.adapter.getItem(position);
        if (item instanceof FriendModel) {
            FriendModel model = (FriendModel)item;
            removeFromWhiteList(model.getUid());
        } else {
            // Rows that are not a FriendModel close the screen at once; a removal closes it once
            // the response arrives.
            finish();
        }

    }

    @Override
    public void initView2() {
        binding.includedBar.titleBar.setBackgroundResource(R.color.i);
        binding.includedBar.titleText.setText("解除白名单");
        binding.includedBar.rightIcon.setVisibility(View.GONE);
        binding.countText.setVisibility(View.GONE);

        // Without extras groupId stays null, and both requests then send a null groupId.
        Bundle args = getIntent().getExtras();
        if(args != null){
            groupId = args.getString("groupId");
        }

        setupClickListeners();

        // FriendModel rows use GroupSetWhiteListViewHolder and String items use
        // AddressBookFooterViewHolder. Refresh is off, so the list loads only once, at the end of
        // initView2.
        setPageConfig(new AdapterBuilder.Builder().register(FriendModel.class, GroupSetWhiteListViewHolder.class).register(String.class, AddressBookFooterViewHolder.class).setLayoutManager(new LinearLayoutManager(this)).setRefreshEnabled(false).build());
        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(Boolean.FALSE);
        loadMuteWhiteList();
    }

    @Override
    public TitleWithCountBinding createContentBinding(LayoutInflater inflater) {
        return TitleWithCountBinding.inflate(inflater);
    }
}
