/*
 * Shows the IM kit's conversation list and merges in ultra-group entries fetched from a separate
 * server request. onViewCreated wires the RecyclerView, the refresh layout and the notice bar,
 * then subscribeUi creates two view models and starts both loads. Pull-to-refresh reloads both
 * sources, while load-more pages only the IM list. Conversation updates that arrive during
 * scrolling are held back by dataPending and applied once scrolling goes idle. lifecycleSubject
 * feeds rxlifecycle so the ultra-group request ends at DESTROY, and the EventBus registration made
 * in onViewCreated is dropped in onDestroy.
 */
package com.belvarex.skit.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.network.BaseRecordModel;
import com.belvarex.common.network.ResultModel;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.UltraGroupModel;
import com.belvarex.skit.widget.RmClassicsFooter;
import com.belvarex.skit.widget.RmClassicsHeader;

import manager.UserManager;
import observer.ApiObserver;
import app.adapter.GroupConversationAdapter;
import event.MessageEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.model.GatheredConversation;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.event.Event;
import io.rong.imkit.model.NoticeContent;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.utils.ToastUtils;
import io.rong.imkit.widget.FixedLinearLayoutManager;
import io.rong.imkit.widget.adapter.BaseAdapter;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imkit.widget.dialog.OptionsPopupDialog;
import io.rong.imkit.widget.refresh.SmartRefreshLayout;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshListener;
import io.rong.imlib.ChannelClient;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class DreamConversationListFragment extends Fragment implements BaseAdapter.OnItemClickListener {

    public final String logTag;
    public RecyclerView recyclerView;
    public GroupConversationAdapter listAdapter;
    public SmartRefreshLayout refreshLayout;
    public View noticeContainer;
    public TextView noticeText;
    public ImageView noticeIcon;
    /**
     * Delay in milliseconds before a notice is applied while the notice bar is hidden.
     */
    public final long noticeDelayMillis;
    public UltraGroupViewModel ultraGroupViewModel;

    {
        noticeDelayMillis = 4000L;
    }

    public ConversationListViewModel conversationViewModel;
    public Handler mainHandler;
    /**
     * Last scroll state reported by the RecyclerView; 0 is SCROLL_STATE_IDLE, so the list starts
     * out accepting updates.
     */
    public int scrollState;
    /**
     * Set when a conversation list update was skipped because the list was scrolling; cleared once
     * that update is applied.
     */
    public boolean dataPending;
    {
        // The tag uses the kit's ConversationListFragment class name, not this class's name.
        logTag = ConversationListFragment.class.getSimpleName();
        mainHandler = new Handler(Looper.getMainLooper());
        scrollState = 0;
        dataPending = false;
    }

    public DreamConversationListFragment() {
        // createAdapter assigns listAdapter itself and returns it, so the adapter exists before
        // any view is created.
        listAdapter = createAdapter();
    }

    /**
     * Keeps only ULTRA_GROUP conversations and hands them to the adapter as a map. A null or empty
     * input returns before touching the adapter, so entries already there stay.
     */
    private void submitUltraGroups(List conversations) {
        if (AppUtils.isEmpty(conversations))            return;

        final List _ultraGroups = new ArrayList<BaseUiConversation>();
        final Map _ultraMap = new HashMap<String, BaseUiConversation>();

        for (BaseUiConversation conversation : (List<BaseUiConversation>) conversations) {
            if (!Conversation.ConversationType.ULTRA_GROUP.equals(conversation.mCore.getConversationType())) {
                continue;
            }

            _ultraGroups.add(conversation);
            // keyed by channelId&targetId
            _ultraMap.put(conversation.mCore.getChannelId() + "&" + conversation.mCore.getTargetId(),
                    conversation);
        }

        listAdapter.addUltraGroups(_ultraMap);
    }

    public void initRefreshView() {
        // Without the refresh layout there is nothing to configure, so the header, footer and
        // listeners are all skipped.
        if (refreshLayout == null) {
            return;
        }
        // Nested scrolling is turned off here so that it does not interfere with the list's own
        // scroll handling.
        refreshLayout.setNestedScrollingEnabled(false);

        RmClassicsHeader header = new RmClassicsHeader(getContext());
        header.setPrimaryColorId(R.color.refresh_primary);
        header.setAccentColorId(R.color.refresh_accent);
        header.setArrowResource(R.mipmap.ic_refresh_arrow);
        header.setProgressResource(R.mipmap.ic_refresh_progress);

        refreshLayout.setRefreshHeader(header);

        RmClassicsFooter footer = new RmClassicsFooter(getContext());
        footer.setPrimaryColorId(R.color.refresh_primary);
        refreshLayout.setRefreshFooter(footer);

        // A pull-down reloads the ultra groups from the server and also reloads the IM list from
        // its first page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadUltraGroups();
                onConversationListRefresh(refreshLayout);
            }
        });
        // Load-more asks the view model for the next page of the IM list only; ultra groups are
        // not paged.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onConversationListLoadMore();
            }
        });
    }

    /**
     * Runs the request through three steps in order: a lifecycle binding that ends it at DESTROY,
     * a subscribe-on-new-thread and observe-on-main step, and unwrapResult, which turns the server
     * envelope into its data. The result reaches the view model, whose LiveData then feeds
     * submitUltraGroups.
     */
    public final void loadUltraGroups() {
        ApiService.createUserService().getUltraGroupList()
                .compose(lifecycleTransformer(lifecycle.FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(unwrapResult(false))
                .subscribe(new ApiObserver(getContext()) {
                    @Override
                    public void onNext(Object body) {
                        Gson gson = new Gson();
                        // Converts the untyped body by serializing it to JSON and parsing it back,
                        // first into BaseRecordModel and then its records into a typed list.
                        BaseRecordModel recordsModel = gson.fromJson(gson.toJson(body), BaseRecordModel.class);
                        List<UltraGroupModel> _List = gson.fromJson(gson.toJson(recordsModel.getRecords()), new TypeToken<List<UltraGroupModel>>() {}.getType());

                        // Clears the adapter's ultra groups before anything else, so an empty
                        // response leaves none shown. A non-empty list is stored in UserManager
                        // and pushed to the view model.
                        listAdapter.clearUltraGroups();

                        if (!AppUtils.isEmpty(_List)) {
                            UserManager.getInstance().setUltraGroups(_List);
                            ultraGroupViewModel.setUltraGroups(_List, false, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Overwrites the listAdapter field as well as returning the new adapter.
     */
    public GroupConversationAdapter createAdapter() {
        listAdapter = new GroupConversationAdapter();
        listAdapter.setEmptyView(io.rong.imkit.R.layout.rc_conversationlist_empty_view);
        return listAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each lifecycle callback pushes its event into lifecycleSubject, which is what
        // lifecycleTransformer watches.
        lifecycleSubject.onNext(lifecycle.FragmentEvent.ATTACH);
    }

    public void onConversationListLoadMore() {
        if (conversationViewModel != null) {
            conversationViewModel.getConversationList(true, true, 0);
        }
    }

    public void onConversationListRefresh(RefreshLayout refreshLayout) {
        if (conversationViewModel != null) {
            conversationViewModel.getConversationList(false, true, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(lifecycle.FragmentEvent.CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(lifecycle.FragmentEvent.DESTROY);
        // Drops pending delayed notice updates so that none of them run after the fragment is
        // destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        // Balances the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Only this action is handled; it reloads the whole ultra-group list from the server.
        if ("REMOVE_ULTRA_CONVERSATION".equals(event.getAction())) {
            loadUltraGroups();
        }
    }

    @Override
    public void onItemClick(View view, ViewHolder holder, int position) {
        // Guards against stale positions, for example a click that arrives after the data has
        // shrunk.
        if (position < 0 || position >= listAdapter.getData().size()) {
            return;
        }
        final BaseUiConversation conversation = (BaseUiConversation) listAdapter.getItem(position);

        ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getListener();
        // An app-level listener can consume the click; if it returns true, the default handling
        // below is skipped.
        if (listener != null && listener.onConversationClick(view.getContext(), view, conversation)) {
            return;
        }

        // For an ultra group, read status is synced up to the conversation's sent time. On success
        // it posts ULTRA_UNREAD_COUNT and refreshes that group in the view model. Navigation below
        // does not wait for this callback.
        if (Conversation.ConversationType.ULTRA_GROUP.equals(conversation.mCore.getConversationType())) {
            ChannelClient.getInstance().syncUltraGroupReadStatus(conversation.mCore.getTargetId(),
                    conversation.getConversationIdentifier().getChannelId(),
                    conversation.mCore.getSentTime(), new IRongCoreCallback.OperationCallback() {
                @Override
                public void onSuccess() {
                    EventBus.getDefault().post(new MessageEvent("ULTRA_UNREAD_COUNT"));
                    ultraGroupViewModel.refreshUltraGroup(conversation.mCore.getTargetId(), false, false);
                }

                @Override
                public void onError(IRongCoreEnum.CoreErrorCode e) {

                }
            });
        }

        if (conversation.mCore != null) {
            // Gathered conversations open a sub-list for their type; all others open the chat
            // screen.
            if (conversation instanceof GatheredConversation) {
                RouteUtils.routeToSubConversationListActivity(view.getContext(), ((GatheredConversation) conversation).mGatheredType, conversation.mCore.getConversationTitle());
            } else {
                RouteUtils.routeToConversationActivity(view.getContext(), conversation.getConversationIdentifier());
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, ViewHolder holder, int position) {
        if (position < 0 || position >= listAdapter.getData().size()) {
            return false;
        }
        final BaseUiConversation conversation = (BaseUiConversation) listAdapter.getItem(position);

        ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getListener();
        if (listener != null && listener.onConversationLongClick(view.getContext(), view, conversation)) {
            return true;
        } else {
            // default open operation for longClick
            final ArrayList options = new ArrayList();
            final String remove =
                    view.getContext().getResources().getString(io.rong.imkit.R.string.rc_conversation_list_dialog_remove);
            final String setTop =
                    view.getContext()
                            .getResources()
                            .getString(io.rong.imkit.R.string.rc_conversation_list_dialog_set_top);
            final String cancelTop =
                    view.getContext()
                            .getResources()
                            .getString(io.rong.imkit.R.string.rc_conversation_list_dialog_cancel_top);

            if (!(conversation instanceof GatheredConversation)) {
                if (conversation.mCore.isTop()) {
                    options.add(cancelTop);
                } else {
                    options.add(setTop);
                }
            }
            options.add(remove);
            OptionsPopupDialog.newInstance(
                            view.getContext(), (String[]) options.toArray(new String[options.size()]))
                    .setOptionsPopupDialogListener(
                            new OptionsPopupDialog.OnOptionsItemClickedListener() {
                                @Override
                                public void onOptionsItemClicked(int which) {
                                    // Choices are matched by their displayed text, looked up
                                    // through the same options list that built the dialog.
                                    if (options.get(which).equals(setTop)) {
                                        setConversationToTop(conversation, setTop);
                                    } else if (options.get(which).equals(cancelTop)) {
                                        setConversationToTop(conversation, cancelTop);
                                    } else if (options.get(which).equals(remove)) {
                                        // Removal passes a null callback, so the outcome is not
                                        // reported here.
                                        IMCenter.getInstance()
                                                .removeConversation(
                                                        conversation.mCore.getConversationType(),
                                                        conversation.mCore.getTargetId(),
                                                        null);
                                    }
                                }
                            })
                    .show();
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (conversationViewModel != null) {
            // Clears all notifications whenever the fragment returns to the foreground.
            conversationViewModel.clearAllNotification();
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // Inflates with a null root, so no layout params come from the container.
        view = inflater.inflate(io.rong.imkit.R.layout.rc_conversationlist_fragment, null, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens before the init check, so the fragment gets events even when it
        // returns early; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // If the IM kit is not initialized, no views are bound and subscribeUi never runs, which
        // leaves both view models null.
        if (!IMCenter.getInstance().isInitialized()) {
            return;
        }
        recyclerView = view.findViewById(io.rong.imkit.R.id.rc_conversation_list);
        refreshLayout = view.findViewById(io.rong.imkit.R.id.rc_refresh);
        listAdapter.setItemClickListener(this);
        FixedLinearLayoutManager manager = new FixedLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(listAdapter);
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        // Records the new scroll state so that onChanged knows whether it may
                        // apply updates now.
                        scrollState = newState;
                        // apply data that arrived while the list was scrolling
                        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && dataPending) {
                            if (listAdapter != null && conversationViewModel != null) {
                                // The flag is cleared before applying the LiveData's current
                                // value. Only the newest list is shown, and any updates in between
                                // are skipped.
                                dataPending = false;
                                listAdapter.setDataCollection(conversationViewModel.getConversationListLiveData().getValue());
                            }
                        }
                    }
                });
        noticeContainer = view.findViewById(io.rong.imkit.R.id.rc_conversationlist_notice_container);
        noticeText = (TextView) view.findViewById(io.rong.imkit.R.id.rc_conversationlist_notice_tv);
        noticeIcon = (ImageView) view.findViewById(io.rong.imkit.R.id.rc_conversationlist_notice_icon_iv);

        initRefreshView();
        subscribeUi();
    }

    /**
     * Toggles pinning by passing the opposite of the current isTop value. On success it shows the
     * chosen option's text as a toast, but only while the activity is still alive.
     */
    public final void setConversationToTop(final BaseUiConversation conversation, final String title) {
        IMCenter.getInstance()
                .setConversationToTop(
                        conversation.getConversationIdentifier(),
                        !conversation.mCore.isTop(),
                        false,
                        new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                Activity activity = getActivity();
                                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                    ToastUtils.show(activity, title, Toast.LENGTH_SHORT);
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
    }

    public void subscribeUi() {
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives view
        // recreation.
        conversationViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        // Requests the first page without marking it as a refresh.
        conversationViewModel.getConversationList(false, false, 0);
        conversationViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), new Observer<List<BaseUiConversation>>() {
                    @Override
                    public void onChanged(List<BaseUiConversation> uiConversations) {
                        // Applies the list at once only when idle; otherwise it marks the update
                        // pending for the scroll listener.
                        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            listAdapter.setDataCollection(uiConversations);
                        } else {
                            dataPending = true;
                        }
                    }
                });
        conversationViewModel.getNoticeContentLiveData().observe(getViewLifecycleOwner(), new Observer<NoticeContent>() {
            @Override
            public void onChanged(NoticeContent noticeContent) {
                // While the bar is hidden, the update is delayed by noticeDelayMillis (4000 ms)
                // and then applies whatever value is current at that moment. A notice cleared
                // during the wait therefore never appears. While the bar is visible, changes are
                // applied at once.
                if (noticeContainer.getVisibility() == View.GONE) {
                    mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateNoticeContent(conversationViewModel.getNoticeContentLiveData().getValue());
                                }
                            }, noticeDelayMillis);
                } else{
                    updateNoticeContent(noticeContent);
                }
            }
        });
        conversationViewModel.getRefreshEventLiveData().observe(getViewLifecycleOwner(), new Observer<Event.RefreshEvent>() {
            @Override
            public void onChanged(Event.RefreshEvent refreshEvent) {
                // Ends the matching spinner on the refresh layout: LoadFinish ends load-more and
                // RefreshFinish ends pull-down.
                if (refreshEvent.state.equals(RefreshState.LoadFinish)) {
                    if (refreshLayout != null) refreshLayout.finishLoadMore();
                } else if (refreshEvent.state.equals(RefreshState.RefreshFinish)) {
                    if (refreshLayout != null) refreshLayout.finishRefresh();
                }
            }
        });

        ultraGroupViewModel = new ViewModelProvider(this).get(UltraGroupViewModel.class);
        // Ultra-group list updates go into the adapter's map through submitUltraGroups.
        ultraGroupViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), conversations -> {
            submitUltraGroups(conversations);
        });
        loadUltraGroups();
    }

    public void updateNoticeContent(NoticeContent noticeContent) {
        // A null notice is ignored and leaves the bar as it is.
        if (noticeContent == null) return;
        if (noticeContent.isShowNotice()) {
            noticeContainer.setVisibility(View.VISIBLE);
            noticeText.setText(noticeContent.getContent());
            // An icon id of 0 keeps whichever icon was shown before.
            if (noticeContent.getIconResId() != 0) {
                noticeIcon.setImageResource(noticeContent.getIconResId());
            }
        } else {
            noticeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A BehaviorSubject replays the latest event to new subscribers, which bindUntilEvent relies
     * on.
     */
    public final BehaviorSubject<lifecycle.FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * One shared instance: work is subscribed on a new thread and results are delivered on the
     * main thread.
     */
    public final ObservableTransformer schedulerTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable observable) {
            return observable
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    public ObservableTransformer getSchedulerTransformer() {
        return schedulerTransformer;
    }

    public final com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer(lifecycle.FragmentEvent event) {
        // Completes the bound stream when lifecycleSubject emits the given event.
        return com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Treats code "10000" as success and emits data, replacing null with "" because RxJava 2 does
     * not allow null values. Any other code becomes an error carrying the server message. The
     * upstream must emit ResultModel, or the cast inside flatMap fails.
     */
    public ObservableTransformer unwrapResult(final boolean isDefault) {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.flatMap(new Function<ResultModel, Observable>() {
                    @Override
                    public Observable apply(final ResultModel result) {
                        if ("10000".equals(result.code)) {
                            return Observable.create(new ObservableOnSubscribe() {
                                @Override
                                public void subscribe(ObservableEmitter e) {
                                    if (result.data == null) {
                                        e.onNext("");
                                    } else {
                                        e.onNext(result.data);
                                    }
                                    e.onComplete();
                                }
                            });
                        }
                        return Observable.error(new Exception(result.message));
                    }
                });
            }
        };
    }
}
