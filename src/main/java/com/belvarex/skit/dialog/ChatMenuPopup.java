/*
 * Bubble popup attached to an anchor view that lists chat actions in a vertical RecyclerView.
 * getData builds the rows, each with a numeric id, and includes the first row only for certain
 * logged-in users. The item click handler maps that id back to one of three listener callbacks and
 * then closes the popup. The ids assigned in getData and the ids tested in the click handler must
 * stay in step.
 */
package com.belvarex.skit.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChatPopAdapter;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.ChatPopModel;

import manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseRecyclerAdapter;

public class ChatMenuPopup extends BubbleAttachPopupView {
    public ChatMenuListener listener;

    @Override
    public void onCreate() {
        setBubbleBgColor(-1);
        // These sizes are converted from dp, so the bubble corner and the arrow look the same
        // across screen densities.
        setBubbleRadius(XPopupUtils.dp2px(getContext(),6));
        setBubbleShadowColor(AppUtils.getColor(getContext(),R.color.h));
        setArrowWidth(XPopupUtils.dp2px(getContext(),8));
        setArrowHeight(XPopupUtils.dp2px(getContext(),9));
        setArrowRadius(XPopupUtils.dp2px(getContext(),5));
        RecyclerView dataView = findViewById(R.id.Q3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dataView.setLayoutManager(layoutManager);
        // getData() runs only here, so the rows reflect the login state at the moment onCreate
        // runs, not each time the popup is shown.
        ChatPopAdapter adapter = new ChatPopAdapter(getData());
        dataView.setAdapter(adapter);
        // Taps reach no callback and skip dismiss() while no listener is set.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // position indexes the list built by getData(), so this is the same ChatPopModel
                // the user saw in that row.
                ChatPopModel model = (ChatPopModel) adapter.getItem(position);
                if (listener != null) {
                    int id = model.id;
                    // These ids must match the ones assigned in getData(); any other id calls no
                    // callback but still runs dismiss().
                    if (id == 1){
                        listener.onScan();
                    }else if (id == 2){
                        listener.onAddFriend();
                    }else if (id == 3){
                        listener.onCreateGroup();
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Builds the rows in display order. Row 1 is added only when a user is logged in and that
     * user's scanSwitch is not 1, while rows 2 and 3 are always added. For example, a logged-out
     * user gets two rows, and a logged-in user with scanSwitch 0 gets three.
     */
    public List<ChatPopModel> getData(){
        List<ChatPopModel> modelList = new ArrayList<>();
        // isLogin() is tested first, so getUser() is called only when a user is logged in.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUser().getscanSwitch() != 1){
            modelList.add(new ChatPopModel(1, R.mipmap.r,"扫一扫"));
        }
        modelList.add(new ChatPopModel(2, R.mipmap.p,"添加好友"));
        modelList.add(new ChatPopModel(3, R.mipmap.q,"创建群聊"));
        return modelList;
    }




    public ChatMenuPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
       return R.layout.j0;
    }

    public ChatMenuPopup setListener(ChatMenuListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ChatMenuListener {
        void onScan();
        void onAddFriend();
        void onCreateGroup();
    }
}
