/*
 * Lists the user's chat groups fetched from the server, followed by a count footer, and replaces
 * the local group table with that list. The "type" extra sets listMode: 1 stores a forward message
 * and hides the create icon, and any other value shows it. The create button opens
 * CreateGroupActivity through a result launcher. A result code of 10011 from that screen is passed
 * on to this screen's caller, and this screen closes. Tapping a group opens its chat only when no
 * forward message is held.
 */
package com.belvarex.skit.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.GroupModel;

import app.databinding.TitledIncludeBinding;

import io.rong.imkit.RongIM;

import lifecycle.LifecycleEvent;

import observer.ApiSubscriber;

/**
 * 群列表
 */

public class GroupListActivity extends BaseLoadActivity<TitledIncludeBinding> {

    public int listMode;
    /**
     * Set only in listMode 1; when non-null, tapping a group does nothing here.
     */
    public Parcelable forwardMessage;

    public ActivityResultLauncher createGroupLauncher;

    public GroupListActivity(){
        // Activity result launchers must be registered before the activity starts, which
        // registering in the constructor ensures.
        createGroupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onCreateGroupResult);
    }
    @Override
    public TitledIncludeBinding createContentBinding(LayoutInflater inflater) {
        return TitledIncludeBinding.inflate(inflater);
    }

    private void onCreateGroupResult(ActivityResult result) {
        // Only code 10011 is forwarded with its data; any other result leaves the list open.
        if (result.getResultCode() == 10011) {
            setResult(10011, result.getData());
            finish();
        }
    }

    @Override
    public void initView2() {
        binding.titleBar.titleBar.setBackgroundResource(R.color.i);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt yields 0 when "type" is absent, so the create button shows.
            listMode = extras.getInt("type");
            binding.titleBar.titleText.setText("选择群聊");
            if (listMode ==1) {
                forwardMessage = extras.getParcelable("message");
                binding.titleBar.rightIcon.setVisibility(View.GONE);
            }else{
                binding.titleBar.rightIcon.setVisibility(View.VISIBLE);
                binding.titleBar.rightIcon.setImageResource(R.mipmap.o);
                binding.titleBar.rightText.setText("创建");
            }
        } else {
            binding.titleBar.titleText.setText("群聊");
            binding.titleBar.rightIcon.setVisibility(View.VISIBLE);
            binding.titleBar.rightIcon.setImageResource(R.mipmap.o);
            binding.titleBar.rightText.setText("创建");
        }
        binding.textView.setVisibility(View.GONE);
        setupListeners();
        setPageConfig(new AdapterBuilder.Builder()
                .register(GroupModel.class, GroupListViewHolder.class)
                .register(String.class, AddressBookFooterViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setRefreshEnabled(false)
                .build());
        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(false);
        //获取群列表
        loadGroupList();
    }

    public final void setupListeners() {
        binding.titleBar.backButton.setOnClickListener(v -> finish());
        binding.titleBar.rightLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, CreateGroupActivity.class);
            Bundle bundle = new Bundle();
            // The create screen receives listMode plus one: list mode 0 opens it with type 1.
            bundle.putInt("type", listMode + 1);
            intent.putExtras(bundle);
            createGroupLauncher.launch(intent);
        });
    }

    /**
     * 获取群列表
     */
    public final void loadGroupList() {
        ApiService.createUserService()
                .getChatGroupList()
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        GroupModel dataBean = gson.fromJson(gson.toJson(o), GroupModel.class);
                        // The list is replaced only when the server returns groups; otherwise the
                        // empty view shows and the current rows and local table stay as they were.
                        if (!AppUtils.isEmpty(dataBean.getList())) {
                            adapter.setItems(dataBean.getList());
                            //添加群聊数量
                            adapter.add(dataBean.getList().size() + "个群聊");
                            binding.textView.setVisibility(View.VISIBLE);
                            hideEmptyView();
                            //更新本地数据库群数据
                            DBUtil.getGroupService().deleteAll();
                            DBUtil.getGroupService().insertOrUpdate(dataBean.getList());
                        }else{
                            showDefaultEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }


    @Override
    public void onItemClick(int position, View view) {
        Object object = adapter.getItem(position);
        if (object instanceof GroupModel) {
            GroupModel newsModel = (GroupModel) object;
            // In forward mode (forwardMessage set) a tap does nothing here.
            if (forwardMessage == null) {
                RongIM.getInstance().startGroupChat(activity, newsModel.getGroupId(), newsModel.getName());
                finish();
            }
        }
    }

}
