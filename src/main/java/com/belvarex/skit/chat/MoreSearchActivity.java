/*
 * Searches one category chosen by the searchType extra. Type 1 filters locally stored friends by
 * nick, type 2 filters locally stored groups by name, and type 3 asks the Rong IM client to search
 * private and group conversations for text, image-text and file messages. performSearch is reached
 * from the keyboard search action, the submit button and text changes debounced by 500 ms. Each
 * run clears the adapter, then adds a title string and one result bean, or shows the empty view.
 * searchSeq is bumped on every search and whenever the input is emptied, so a late chat-record
 * callback from an older query is dropped.
 */
package com.belvarex.skit.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.skit.bean.SearchChatBean;
import com.belvarex.skit.bean.SearchFriendBean;
import com.belvarex.skit.bean.SearchGroupBean;
import com.belvarex.skit.dao.FriendModel;
import com.belvarex.skit.dao.GroupModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.SearchConversationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.databinding.ClearInputBinding;

/**
 * 更多搜索
 */
public class MoreSearchActivity extends BaseLoadActivity<ClearInputBinding> {
    /**
     * Bundle.getInt gives 0 when the key is missing; 0 or any value outside 1–3 reaches the
     * default branch, so the search adds nothing.
     */
    public int searchType;
    public List groupList = new ArrayList<>();
    public List friendList = new ArrayList<>();
    /**
     * True while the input holds any text; it decides whether the submit button searches or closes
     * the screen.
     */
    public boolean searching;
    /**
     * Generation counter checked in the chat-record callbacks, so only the newest search may write
     * to the adapter.
     */
    private int searchSeq;
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text is checked untrimmed, so input of only spaces still sets searching, while
            // the submit handler trims it to empty and does nothing.
            if (!TextUtils.isEmpty(s.toString())) {
                searching = true;
                binding.submitText.setText("搜索");
            } else {
                adapter.clear();
                // Bumping the counter here discards a chat-record result still in flight for the
                // text just cleared.
                searchSeq++;
                hideEmptyView();
                searching = false;
                binding.submitText.setText("取消");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public ClearInputBinding createContentBinding(LayoutInflater l) {
        return ClearInputBinding.inflate(l);
    }

    public final void performSearch(String keyword) {
        adapter.clear();
        // Pre-increment makes seq the new counter value: for example 4 becomes 5, and the callback
        // keeps its result only while no later search or clearing has moved the counter past 5.
        final int seq = ++searchSeq;
        hideEmptyView();

        adapter.putExtra("keyword", keyword);
        switch (searchType) {
            case 1:
                //联系人
                binding.nameInput.setHint(tabTitles[0]);
                List<FriendModel> friendArrayList = new ArrayList<>();
                for (Object o : friendList) {
                    // contains is case-sensitive and matches anywhere in the nick, so keyword "an"
                    // matches "Dan" but not "AN".
                    if (((FriendModel) o).getNick().contains(keyword)) {
                        friendArrayList.add((FriendModel) o);
                    }
                }
                if (!AppUtils.isEmpty(friendArrayList)) {
                    SearchFriendBean searchFriendBean = new SearchFriendBean();
                    searchFriendBean.setFriendDtoList(friendArrayList);
                    // The title string goes first, so SearchTitleViewHolder draws a header above
                    // the SearchFriendViewHolder block.
                    adapter.add(tabTitles[0]);
                    adapter.add(searchFriendBean);
                } else {
                    showDefaultEmpty();
                }

                break;
            case 2:
                //群聊
                binding.nameInput.setHint(tabTitles[1]);
                List<GroupModel> groupArrayList = new ArrayList<>();
                for (Object o : groupList) {
                    if (((GroupModel) o).getName().contains(keyword)) {
                        groupArrayList.add((GroupModel) o);
                    }
                }
                if (!AppUtils.isEmpty(groupArrayList)) {
                    SearchGroupBean searchGroupBean = new SearchGroupBean();
                    searchGroupBean.setGroupDtoList(groupArrayList);
                    adapter.add(tabTitles[1]);
                    adapter.add(searchGroupBean);
                } else {
                    showDefaultEmpty();
                }
                break;
            case 3:
                //聊天记录
                binding.nameInput.setHint(tabTitles[2]);
                RongIMClient.getInstance().searchConversations(keyword, new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP},
                        new String[]{"RC:TxtMsg", "RC:ImgTextMsg", "RC:FileMsg"}, new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
                            @Override
                            public void onSuccess(List<SearchConversationResult> searchConversationResults) {
                                // A stale result is dropped without touching the adapter, which a
                                // newer search has already cleared.
                                if (seq != searchSeq) {
                                    return;
                                }
                                SearchChatBean searchChatBean = new SearchChatBean();
                                searchChatBean.setResultList(searchConversationResults);
                                if (!AppUtils.isEmpty(searchConversationResults)) {
                                    adapter.add(tabTitles[2]);
                                    adapter.add(searchChatBean);
                                } else {
                                    showDefaultEmpty();
                                }

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                // An error shows the empty view only for the current search.
                                if (seq == searchSeq) {
                                    showDefaultEmpty();
                                }
                            }
                        });
                break;
            default:
                break;
        }


    }

    /**
     * Indexed by searchType minus one: type 1 uses index 0, type 2 index 1 and type 3 index 2.
     * Each entry serves as both the input hint and the header row.
     */
    public String[] tabTitles = {"联系人", "群聊", "聊天记录"};

    public final void initSearchListeners() {
        binding.nameInput.addTextChangedListener(textWatcher);
        // Returning true consumes the search action; other actions fall through to default
        // handling.
        binding.nameInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = binding.nameInput.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    performSearch(keyword);
                }
                return true; // 返回true表示事件已处理
            }
            return false;
        });

        //进行500ms的防抖
        RxTextView.textChanges(binding.nameInput)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(new Function<CharSequence, ObservableSource<List<?>>>() {
                    @Override
                    public ObservableSource<List<?>> apply(CharSequence charSequence) {
                        String keyword = charSequence.toString();
                        if (!TextUtils.isEmpty(keyword)) {
                            // performSearch clears the adapter first, so a search the keyboard
                            // action already ran is replaced rather than duplicated.
                            performSearch(keyword);
                        }
                        // The item snapshot is taken right after performSearch, so for chat
                        // records it is read before the asynchronous callback adds rows.
                        return Observable.just((List<?>) adapter.getItems());
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<?>>() {
                    @Override
                    public void accept(List<?> list) {
                        System.out.println("binding=======搜索到" + list.size() + "条数据");
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(this, binding.nameInput);
    }

    @Override
    public void initView2() {
        initSearchListeners();

        AdapterBuilder builder = new AdapterBuilder.Builder()
                .register(String.class, SearchTitleViewHolder.class)
                .register(SearchFriendBean.class, SearchFriendViewHolder.class)
                .register(SearchGroupBean.class, SearchGroupViewHolder.class)
                .register(SearchChatBean.class, SearchChatViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setLoadMoreEnabled(false)
                .build();
        setPageConfig(builder);

        //设置看下拉刷新
        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(false);
        // Loaded once here; type 1 and 2 searches filter these in-memory lists, so later database
        // changes are not seen until the activity is created again.
        groupList = DBUtil.getGroupService().queryAll();
        friendList = DBUtil.getFriendService().queryAll();
        adapter.putExtra("more", false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            searchType = extras.getInt("searchType");
            String keyword = extras.getString("keyword");
            // Setting the text fires the text watcher and, after the debounce, the first search
            // with this keyword.
            binding.nameInput.setText(keyword);
        }
        //关闭窗口
        binding.clearIcon.setOnClickListener(v -> {
            AppUtils.hideKeyboard(this, binding.nameInput);
            finish();

        });
        binding.submitText.setOnClickListener(v -> {
            if (searching) {
                String keyword = binding.nameInput.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    performSearch(keyword);
                }
            } else {

                AppUtils.hideKeyboard(this, binding.nameInput);
                finish();

            }
        });
    }
}
