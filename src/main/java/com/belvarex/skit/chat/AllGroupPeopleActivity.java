/*
 * Shows the members of one group in a grid and filters them by nickname, either when the search
 * key is pressed or after a pause in typing. initView2 registers with EventBus, reads the group id
 * and manager flag from the intent extras, builds the adapter, calls loadGroupMembers and then
 * wires the search box through setupSearch. loadGroupMembers stores the server reply in
 * addressBook, which both search paths read. While addressBook is still null, searching leaves the
 * grid unchanged. A REFRESH_GROUP_INFO event reloads the members, and onDestroy unregisters from
 * EventBus.
 */
package com.belvarex.skit.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.adapter.FriendGridAdapter;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.bean.AddressBookModel;
import com.belvarex.skit.dao.FriendModel;

import app.databinding.SearchGridBinding;

import event.MessageEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lifecycle.LifecycleEvent;

import observer.ApiObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jakewharton.rxbinding2.widget.RxTextView;

public class AllGroupPeopleActivity extends BaseActivity<SearchGridBinding> {
    /**
     * Read from the "group" extra and sent as the groupId request parameter.
     */
    public String groupId;
    /**
     * Latest member list from the server, null until the first reply. The search filters build new
     * lists from it and never change it.
     */
    public AddressBookModel addressBook;
    public FriendGridAdapter memberAdapter;

    public final void setupSearch() {
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 处理搜索事件
                    String query = binding.searchInput.getText().toString().trim();
                    if (addressBook == null) {
                        return true;
                    }
                    // An empty query after trimming restores the full list with flag false; a
                    // non-empty query passes a filtered copy with flag true.
                    List<FriendModel> all = addressBook.getList();
                    if (!TextUtils.isEmpty(query)){
                        List<FriendModel> list = new ArrayList<>();
                        for (FriendModel model : all) {
                            // String.contains is a case-sensitive substring test, so the query
                            // "an" keeps "Dan" but not "ANNA".
                            if(model.getNick().contains(query)){
                                list.add(model);
                            }
                        }
                        memberAdapter.updateMembers(list, true);
                    }
                    else{
                        memberAdapter.updateMembers(all, false);
                    }
                    // The keyboard is hidden only on a handled search, after the grid has been
                    // updated.
                    AppUtils.hideKeyboard(AllGroupPeopleActivity.this, binding.searchInput);
                    return true;
                }
                // Other editor actions return false, so the widget's default handling still
                // applies to them.
                return false;
            }
        });
        // Typing "abc" quickly produces one filter pass, for "abc", once 200 ms pass with no
        // change.
        RxTextView.textChanges(binding.searchInput)
                .skip(1)  // 跳过初始值
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())  // 去抖动 0.2 秒
                .switchMap(new Function<CharSequence, Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> apply(CharSequence charSequence) {
                        // Unlike the search-key path, this text is not trimmed, so a query of only
                        // spaces is non-empty and filters for nicknames containing spaces.
                        String query = charSequence.toString();
                        if (addressBook == null) {
                            return Observable.just(new ArrayList());
                        }
                        List<FriendModel> all = addressBook.getList();
                        if (!TextUtils.isEmpty(query)){
                            List<FriendModel> list = new ArrayList<>();
                            for (FriendModel model : all) {
                                if(model.getNick().contains(query)){
                                    list.add(model);
                                }
                            }
                            memberAdapter.updateMembers(list, true);
                        }
                        else{
                            memberAdapter.updateMembers(all, false);
                        }
                        return Observable.just(new ArrayList());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())  // 切回主线程
                .subscribe(results -> {
                    System.out.println("binding=======搜索到" + results.size() + "条数据");
                });
    }

    /**
     * Fetches the members of groupId. The request is bound to the DESTROY lifecycle event, and
     * each reply replaces addressBook and shows the full list without reapplying any text still in
     * the search box.
     */
    public final void loadGroupMembers() {
        //数据处理
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        ApiService.createUserService()
                .getGroupMembers(map)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object result){
                        Gson gson = new Gson();
                        // Serialising the untyped result back to JSON and parsing it again turns
                        // it into an AddressBookModel.
                        AddressBookModel s = gson.fromJson(gson.toJson(result), AddressBookModel.class);
                        addressBook = s;
                        List<FriendModel> list = addressBook.getList();
                        // The title carries the member count, so a list of 12 gives "聊天成员(12)".
                        binding.includedBar.titleText.setText(String.format(Locale.getDefault(), "聊天成员(%s)", addressBook.getList().size()));
                        memberAdapter.updateMembers(list, false);
                    }
                    @Override
                    public void onError(Throwable e){
                        super.onError(e);
                    }
                });
    }

    @Override
    public SearchGridBinding createBinding(LayoutInflater inflater) {
        return SearchGridBinding.inflate(inflater);
    }
    /**
     * Runs on the main thread; events with any other action are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        String action = event.getAction();
        if("REFRESH_GROUP_INFO".equals(action)) {
            loadGroupMembers();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 记住： 一定要销毁
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void initView2() {
        // Paired with the unregister in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
        binding.includedBar.titleText.setText("聊天成员");
        binding.includedBar.backButton.setOnClickListener(v->{
            AppUtils.hideKeyboard(AllGroupPeopleActivity.this, binding.searchInput);
            finish();
        });
        Bundle bundle = getIntent().getExtras();
        // Without extras no adapter is created and no load starts, yet setupSearch still runs.
        if (bundle != null) {
            groupId = bundle.getString("group");
            boolean isGroupManager = bundle.getBoolean("isGroupManager");
            memberAdapter = new FriendGridAdapter(AllGroupPeopleActivity.this, isGroupManager);
            binding.gridView.setAdapter(memberAdapter);
            loadGroupMembers();
        }
        setupSearch();
    }
}
