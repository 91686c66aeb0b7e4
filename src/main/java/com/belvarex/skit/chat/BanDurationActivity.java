/*
 * Lets the user choose a mute duration from a fixed list of labels. On confirm, the chosen label
 * is returned as the activity result under "selected_duration". The same choice is also posted as
 * a "selected_duration" MessageEvent whose bundle holds the duration in minutes and the target
 * user id. The screen then closes.
 */
package com.belvarex.skit.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.adapter.SingleChoiceAdapter;

import com.belvarex.common.base.BaseActivity;
import com.belvarex.skit.R;

import app.databinding.ListDialogBinding;

import event.MessageEvent;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BanDurationActivity extends BaseActivity<ListDialogBinding> {
    public SingleChoiceAdapter durationAdapter;
    /**
     * Taken from the "uid" extra and copied into the posted event, so receivers know which member
     * the duration applies to.
     */
    public String userId;
    @Override
    public ListDialogBinding createBinding(LayoutInflater inflater) {
        return ListDialogBinding.inflate(inflater);
    }
    @Override
    public void initView2() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString("uid");
        }
        binding.headerBinding.titleText.setText("禁言设置");
        ListView lvDuration = binding.itemList;
        Button btnConfirm = binding.actionButton;

        // 初始化禁言时长数据
        List<String> durations = Arrays.asList("10分钟","1小时","12小时","1天","一个月");

        // 设置Adapter
        durationAdapter = new SingleChoiceAdapter(this, durations);
        // These labels must match the cases in durationToMinutes exactly, or the posted duration
        // becomes 0.
        lvDuration.setAdapter(durationAdapter);

        // 确认按钮点击事件
        btnConfirm.setOnClickListener(this::onConfirm);
        binding.headerBinding.backButton.setOnClickListener(v->{
            finish();
        });
    }
    /**
     * The result intent carries the label text, while the EventBus bundle carries minutes, so
     * listeners on each channel receive different forms of the same choice.
     */
    private void onConfirm(View view) {
        String selectedDuration = durationAdapter.getSelectedItem();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("selected_duration", selectedDuration);
        setResult(RESULT_OK, resultIntent);
        Bundle bundle = new Bundle();
        // For example, "12小时" is posted as 720.
        bundle.putInt("selected_duration", durationToMinutes(selectedDuration));
        bundle.putString("uid", userId);
        EventBus.getDefault().post(new MessageEvent(bundle, "selected_duration"));
        finish();
    }
    
    /**
     * Converts a label to minutes: "1天" gives 1440, and "一个月" is counted as 30 days, giving 43200.
     * Any string not listed returns 0.
     */
    public final int durationToMinutes(String duration) {
        return switch (duration) {
            case "10分钟" -> 10;
            case "1小时" -> 60;
            case "12小时" -> 60 * 12;
            case "1天" -> 60 * 24;
            case "一个月" -> 60 * 24 * 30;
            default -> 0;
        };
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Finishes the screen and returns true to mark the up navigation as handled.
        finish();
        return true;
    }
}
