/*
 * Runs a search screen that looks up three sources for whatever is typed into the input. searchAll
 * clears the list and concatenates three searches: friend nicknames and group names are matched in
 * memory against lists loaded from the database, and message history is searched through
 * RongIMClient. Each non-empty result arrives on the main thread as a section title String
 * followed by its bean, and the registered view holders render them in that order. The submit
 * button acts as search or cancel depending on whether the input holds text. The shared
 * searchDisposable lets a new search dispose the one still in flight.
 */
package com.belvarex.skit.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.bean.SearchChatBean;
import com.belvarex.skit.bean.SearchFriendBean;
import com.belvarex.skit.bean.SearchGroupBean;
import com.belvarex.skit.dao.FriendModel;
import com.belvarex.skit.dao.GroupModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.SearchConversationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.databinding.ClearInputBinding;

public class SearchChatActivity extends BaseLoadActivity<ClearInputBinding> {

    /**
     * True while the input holds text; the submit button then runs a search instead of closing the
     * screen.
     */
    public boolean searching;
    /**
     * Replaced with the database contents in initView2 and scanned by searchGroups on an io
     * thread.
     */
    public List<GroupModel> groupList = new ArrayList<>();
    /**
     * Replaced with the database contents in initView2 and scanned by searchFriends on an io
     * thread.
     */
    public List<FriendModel> friendList = new ArrayList<>();
    /**
     * Handle of the latest searchAll pipeline. It is disposed before a new search starts or when
     * the input is cleared, so late results for an older keyword are not appended to the list.
     */
    private Disposable searchDisposable;
    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Only the emptiness of the text is checked here; the search itself is started by the
            // debounced stream, the IME action or the submit button.
            if (!TextUtils.isEmpty(charSequence.toString())) {
                searching = true;
                binding.submitText.setText("搜索");
            } else {
                // Clearing the input cancels a running search before emptying the list, so a
                // pending section cannot be appended after the clear.
                if (searchDisposable != null) {
                    searchDisposable.dispose();
                }
                adapter.clear();
                hideEmptyView();
                searching = false;
                binding.submitText.setText("取消");
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Three routes reach searchAll: the keyboard search action, the debounced text stream below
     * and the submit button wired in initView2. The IME and button routes trim the keyword, but
     * the debounced route passes the raw text.
     */
    public final void bindInputListeners() {
        binding.nameInput.addTextChangedListener(searchTextWatcher);
        binding.nameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true consumes the search action; any other action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = binding.nameInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        searchAll(keyword);
                    }

                    return true;
                }

                return false;
            }
        });

        // skip(1) drops the current text that RxTextView emits on subscription. The 500 ms
        // debounce waits for typing to pause, so typing "ab" quickly yields one search for "ab",
        // not two. switchMap calls searchAll as a side effect and emits the adapter items right
        // after searchAll cleared them, before the asynchronous results arrive; the subscriber
        // only logs that count.
        RxTextView.textChanges(binding.nameInput).skip(1).debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(new Function<CharSequence, ObservableSource<List>>() {
                    @Override
                    public ObservableSource<List> apply(CharSequence charSequence) {
                        String keywords = charSequence.toString();
                        if (!TextUtils.isEmpty(keywords)) {
                            searchAll(keywords);
                        }
                        return Observable.just(adapter.getItems());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) throws Exception {
                        System.out.println("binding=======搜索到" + list.size() + "条数据");
                    }
                });
    }

    @Override
    public ClearInputBinding createContentBinding(LayoutInflater inflater) {
        return ClearInputBinding.inflate(inflater);
    }

    @Override
    public void initView2() {
        bindInputListeners();
        // String items render as section titles and each bean renders its own nested list. Refresh
        // and load-more are off because items come only from searchAll.
        setPageConfig(new AdapterBuilder.Builder()
                .register(String.class, SearchTitleViewHolder.class)
                .register(SearchFriendBean.class, SearchFriendViewHolder.class)
                .register(SearchGroupBean.class, SearchGroupViewHolder.class)
                .register(SearchChatBean.class, SearchChatViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setRefreshEnabled(false)
                .build());
        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(false);
        // Groups and friends are read once per screen; later searches filter these snapshots
        // instead of querying the database again.
        groupList = DBUtil.getGroupService().queryAll();
        friendList = DBUtil.getFriendService().queryAll();
        // Tells the holders to cap each section at three rows and show a header when there are
        // more. The holders unbox this extra, so it must be set before any bind.
        adapter.putExtra("more", true);
        binding.clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(SearchChatActivity.this, binding.nameInput);
                finish();
            }
        });
        binding.submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With text present the button searches the trimmed keyword; with an empty input
                // it acts as cancel and closes the screen, matching the label set in
                // onTextChanged.
                if (searching) {
                    String keyword = binding.nameInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        searchAll(keyword);
                    }
                } else {
                    AppUtils.hideKeyboard(SearchChatActivity.this, binding.nameInput);
                    finish();
                }
            }
        });
    }

    /**
     * Sections appear in a fixed order (friends, groups, chats) because concat subscribes to the
     * next search only after the previous one completes.
     */
    public final void searchAll(final String keyword) {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // Clearing before subscribing keeps sections from two keywords from mixing.
        adapter.clear();
        // Example: if the keyword matches two friends, no groups and five messages, the list
        // becomes the contacts title, the friend bean, the chat-record title and the chat bean,
        // four items. The empty group result adds nothing.
        searchDisposable = Observable.concat(searchFriends(keyword), searchGroups(keyword), searchChats(keyword))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object dto) throws Exception {
                        hideEmptyView();
                        // The keyword is stored on the adapter so holders can pass it to their row
                        // adapters and to MoreSearchActivity.
                        adapter.putExtra("keyword", keyword);
                        if (dto instanceof SearchFriendBean) {
                            SearchFriendBean friendResult = (SearchFriendBean) dto;
                            if (!AppUtils.isEmpty(friendResult.getFriendDtoList())) {
                                adapter.add(sectionTitles[0]);
                                adapter.add(dto);
                            }
                        } else if (dto instanceof SearchGroupBean) {
                            SearchGroupBean groupResult = (SearchGroupBean) dto;
                            if (!AppUtils.isEmpty(groupResult.getGroupDtoList())) {
                                adapter.add(sectionTitles[1]);
                                adapter.add(dto);
                            }
                        } else if (dto instanceof SearchChatBean) {
                            SearchChatBean conversationResult = (SearchChatBean) dto;
                            if (!AppUtils.isEmpty(conversationResult.getResultList())) {
                                adapter.add(sectionTitles[2]);
                                adapter.add(dto);
                            }
                        }
                        // This check runs after every bean, so the default empty view shows while
                        // every source so far returned nothing. hideEmptyView at the top clears it
                        // again when a later source has matches.
                        if (adapter.getItemCount() == 0) {
                            showDefaultEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Matches each nickname against the keyword as a case-sensitive substring. It emits exactly
     * one bean, possibly with an empty list, then completes, so concat moves on to the group
     * search.
     */
    public final Observable<SearchFriendBean> searchFriends(final String keyword) {
        return Observable.create(new ObservableOnSubscribe<SearchFriendBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<SearchFriendBean> emitter) throws Exception {
                final List<FriendModel> searchFriendResult = new ArrayList<>();
                for (FriendModel friend : friendList) {
                    String fulltext = friend.getNick();
                    if (fulltext.contains(keyword)) {
                        searchFriendResult.add(friend);
                    }
                }

                SearchFriendBean searchFriendBean = new SearchFriendBean();
                searchFriendBean.setFriendDtoList(searchFriendResult);
                emitter.onNext(searchFriendBean);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Same scheme as searchFriends, applied to group names; completing lets concat start the chat
     * search.
     */
    public final Observable<SearchGroupBean> searchGroups(final String keyword) {
        return Observable.create(new ObservableOnSubscribe<SearchGroupBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<SearchGroupBean> emitter) throws Exception {
                final List<GroupModel> searchGroupResult = new ArrayList<>();
                for (GroupModel group : groupList) {
                    String fulltext = group.getName();
                    if (fulltext.contains(keyword)) {
                        searchGroupResult.add(group);
                    }
                }

                SearchGroupBean searchGroupBean = new SearchGroupBean();
                searchGroupBean.setGroupDtoList(searchGroupResult);
                emitter.onNext(searchGroupBean);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Index 0, 1 and 2 are the titles added before the friend, group and chat beans respectively.
     */
    public String[] sectionTitles = {"联系人", "群聊", "聊天记录"};

    /**
     * Delegates to RongIMClient's message search over private and group conversations. The bean is
     * emitted from the library's success callback, not from subscribe itself, so this stream ends
     * only when onSuccess runs.
     */
    public Observable<SearchChatBean> searchChats(final String keyword) {
        return Observable.create(new ObservableOnSubscribe<SearchChatBean>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<SearchChatBean> emitter) throws Exception {
                Conversation.ConversationType[] conversationTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
                // Restricts matches to these message object names for text, image-text and file
                // messages.
                String[] objectNames = new String[]{"RC:TxtMsg", "RC:ImgTextMsg", "RC:FileMsg"};
                RongIMClient.getInstance().searchConversations(keyword, conversationTypes, objectNames, new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
                    @Override
                    public void onSuccess(List<SearchConversationResult> searchConversationResults) {
                        SearchChatBean searchChatBean = new SearchChatBean();
                        searchChatBean.setResultList(searchConversationResults);
                        emitter.onNext(searchChatBean);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }
}
