/*
 * Lists the members muted in one group and lifts the mute on a member when their row is clicked.
 * initView2 reads groupId from the intent extras and builds an adapter with FriendModel rows and
 * String footer rows. It then calls loadForbiddenList, whose response replaces the adapter
 * contents. A FriendModel row click sends that member's uid to unmuteMembers, and a successful
 * response closes the screen. Both requests read groupId, so it must be set before either runs.
 */
package com.belvarex.skit.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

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

import java.util.HashMap;
import java.util.Map;

import observer.ApiSubscriber;
import observer.ApiObserver;

import lifecycle.LifecycleEvent;

import app.databinding.TitledIncludeBinding;

public class LiftBanSpeechActivity extends BaseLoadActivity<TitledIncludeBinding> {
    public String groupId;

    /**
     * When a screen launched through this launcher returns result code 10011, the same code and
     * its data are passed on to this activity's caller and the activity closes; any other result
     * is ignored.
     */
    public ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == 10011) {
            setResult(10011, result.getData());
            finish();
        }

    });

    /**
     * 解除禁言
     */
    public final void unmuteMembers(String uids) {
        // The request carries the group, state 2 and the uids value; onItemClick passes a single
        // member's uid here.
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("groupId", groupId);
        paramMap.put("state", 2);
        paramMap.put("uids", uids);
        ApiService.createUserService().setAllMemberMute(paramMap)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.show(LiftBanSpeechActivity.this.activity, "解除成功");
                        Gson gson = new Gson();
                        UserModel userModel = gson.fromJson(gson.toJson(o), UserModel.class);
                        // Closing on success means the list is not reloaded here; opening the
                        // screen again runs loadForbiddenList from initView2.
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 禁言名单列表
     */
    public final void loadForbiddenList() {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("groupId", groupId);
        ApiService.createUserService().setForbiddenList(paramMap)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {

                        Gson gson = new Gson();
                        // The response object is serialized back to JSON and parsed as
                        // AddressBookModel, so only its field names must match.
                        AddressBookModel addressBookModel = gson.fromJson(gson.toJson(o), AddressBookModel.class);
                        addressBookModel.setGroupId(groupId);
                        // Clearing first makes each load replace the list instead of appending to
                        // it.
                        adapter.clear();
                        adapter.setItems(addressBookModel.getList());


                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }
                });
    }

    @Override
    public TitledIncludeBinding createContentBinding(LayoutInflater l) {
        return TitledIncludeBinding.inflate(l);
    }
    public final void initTitleBarListeners() {
        binding.titleBar.backButton.setOnClickListener(v -> finish());
        binding.titleBar.rightLayout.setOnClickListener(v -> {

        });


    }


    @Override
    public void onItemClick(int position, View view) {
        // Only FriendModel rows trigger an unmute; a click on any other row, such as a String
        // footer row, just closes the screen.
        Object itemData = adapter.getItem(position);
        if (itemData instanceof FriendModel) {
            FriendModel friendModel = (FriendModel) itemData;
            unmuteMembers(friendModel.getUid());
            return;
        }
        finish();
    }

    @Override
    public void initView2() {
        binding.titleBar.titleBar.setBackgroundResource(R.color.title_bar_background);
        binding.titleBar.titleText.setText("解除禁言");
        binding.titleBar.rightIcon.setVisibility(View.GONE);

        binding.textView.setVisibility(View.GONE);
        //获取隐式传递参数
        Bundle extras = getIntent().getExtras();
        // Without extras groupId stays null and is put into both request maps as null.
        if (extras != null) {
            groupId = extras.getString("groupId");
        }
        initTitleBarListeners();

        AdapterBuilder builder = new AdapterBuilder.Builder()
                .register(FriendModel.class, LifeBanSpeechViewHolder.class)
                .register(String.class, AddressBookFooterViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setLoadMoreEnabled(false)
                .build();
        setPageConfig(builder);

        //设置看下拉刷新
        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(false);

        // Called after the adapter and recycler setup, since its callback fills the adapter.
        loadForbiddenList();
    }
}
