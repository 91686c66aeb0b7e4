/*
 * Builds a rewards screen from one benefit-list response. The payload is converted with Gson into
 * a benefitModel. bindBenefitData walks its task items by type code and fills header views plus
 * several lists, and loadBenefitList then hands those lists to six adapters and to the drama grid.
 * loadBenefitInfo reads the same endpoint but only stores the model in benefitInfo and opens the
 * new-user gift and check-in popups. Click handlers and adapter listeners first require a
 * logged-in user; most then post a "to_video" MessageEvent, open another activity, or call a claim
 * endpoint whose success reloads the list. initView must run first, since it creates every adapter
 * the reload submits to.
 */
package com.belvarex.skit.benefit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseLoadOtherFragment;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AccountBalanceModel;
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.BenefitJinDouModel;
import com.belvarex.skit.bean.HBJBenefitListModel;
import com.belvarex.skit.bean.LocalAdModel;
import com.belvarex.skit.bean.benefitModel;
import com.belvarex.skit.bean.hbjSubBenefitDayModel;
import com.belvarex.skit.dialog.BenefitGlodenBeanPopup;
import com.belvarex.skit.dialog.BenefitQrPopup;
import com.belvarex.skit.dialog.NewComerEnvelopePopup;
import com.belvarex.skit.index.DefVideoViewHolder;
import com.belvarex.skit.index.EpisodePlayActivity;
import com.belvarex.skit.login.LoginActivity;
import com.belvarex.skit.main.BillWebActivity;
import com.belvarex.skit.mine.AssetActivity;
import com.belvarex.skit.mine.PhoneBindActivity;
import com.belvarex.skit.widget.CenterLayoutManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import lifecycle.FragmentEvent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import observer.ApiObserver;
import observer.ApiSubscriber;

import app.adapter.BenefitButtonAdapter;
import app.adapter.BenefitJinDouAdapter;
import app.adapter.BenefitListAdapter;
import app.adapter.ContinuousCheckInAdapter;
import app.adapter.SignInDayAdapter;
import app.adapter.WatchRewardAdapter;

import app.databinding.ListPageBinding3;

import app.dialog.TipDialog;
import app.chat.rong.GridSpacingItemDecoration;
import manager.UserManager;
import event.MessageEvent;

public class BenefitFragment extends BaseLoadOtherFragment<ListPageBinding3> {
    /**
     * Whole minutes watched, set from a "7.0" item as the recommend time divided by 60 and cast to
     * int, so 1500 gives 25. updateProgressLabel prints this number on the progress label.
     */
    public int recommendMinutes = 0;

    /**
     * Created in initView for recyclerThree and fed eatTaskList, the per-meal entries built from
     * the "15.0" item.
     */
    public BenefitJinDouAdapter moneyAdapter;

    //待办任务列表
    public BenefitButtonAdapter taskListAdapter;
    /**
     * Shows taskList in recyclerSeven. Its click listener in initView ignores items whose btnState
     * is "3.0", "4.0" or "6.0".
     */
    public BenefitListAdapter cashTaskAdapter;
    /**
     * Shows cashRewardList, the per-step entries built from the "5.0" item, in the horizontal
     * recyclerFive.
     */
    public WatchRewardAdapter progressAdapter;

    //待办列表
    public List benefitList = new ArrayList();
    //每日奖励列表
    public List dayRewardList = new ArrayList<>();
    //任务列表
    public List taskList = new ArrayList<>();

    //基础任务列表
    public List generalTaskList = new ArrayList<>();

    //生成进度条
    public List cashRewardList = new ArrayList<>();

    //饭任务列表
    public List eatTaskList = new ArrayList<>();

    //短剧列表
    public List dramaList = new ArrayList<>();

    //底部列表
    public List checkInRewardList = new ArrayList<>();

    /**
     * Horizontal list in recyclerFour holding checkInRewardList, one entry per comma-separated
     * reward of an "8.0" or "12.0" item.
     */
    public ContinuousCheckInAdapter bottomAdapter;

    /**
     * Fed dayRewardList from the "10.0" item. When that list is empty, loadBenefitList hides
     * layoutNine instead of submitting.
     */
    public SignInDayAdapter dayRewardAdapter;

    /**
     * Holds the model from the last loadBenefitInfo call and stays a freshly constructed
     * benefitModel until then. loadBenefitList never replaces it, so the check-in streak read in
     * bindBenefitData comes from that earlier response.
     */
    public benefitModel benefitInfo = new benefitModel();

    /**
     * The most recent "15.0" item seen by bindBenefitData. The textEleven click reads its btnState
     * to decide between ignoring the tap, going to video, or claiming the dining check-in.
     */
    public HBJBenefitListModel eatTask = new HBJBenefitListModel();
    /**
     * Every assignment sets this to 1 before a request, so the drama grid is submitted with its
     * second addItems argument true.
     */
    public int pageIndex = 1;

    /**
     * Registered as a field initializer, because AndroidX requires registerForActivityResult to be
     * called before the fragment is created. The callback body is empty, so a returned result is
     * not acted on.
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

    });

    // 格式化为整数
    public final String formatWholeNumber(String number) {
        // Parses with Double.parseDouble, so the input must be a numeric string; null or
        // non-numeric text throws. DecimalFormat("#") keeps no fraction digits and by default
        // rounds half-even: "12.7" gives "13", "2.5" gives "2" and "3.5" gives "4".
        double num = Double.parseDouble(number);
        DecimalFormat df = new DecimalFormat("#");
        return df.format(num);
    }

    public final void claimNewPeopleGift() {
        Map<String, Object> params = new HashMap<>();
        // Sends an empty parameter map. Only a successful response reloads the benefit list; an
        // error goes to the base subscriber's onError and leaves the lists untouched.
        ApiService.createUserService().goMenXinNewPeopleGift(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(Object  data ) {
                        loadBenefitList();
                    }
                });
    }

    /**
     * Shown on textEight when the remaining watch time of a "7.0" item is 0.01 minutes or less.
     */
    private static final String ALREADY_COMPLETED_MESSAGE = "您已完成该任务";

    // 绑定福利列表数据
    public final void bindBenefitData(benefitModel model) {
        // 任务列表为空时不处理任务
        if (!model.getHbjBenefitList().isEmpty()) {
            // 重新初始化各列表
            benefitList = new ArrayList<>();
            // The lists are rebuilt only when the response carries at least one benefit item. An
            // empty item list leaves the previous lists, header texts and eatTask in place, and
            // loadBenefitList then resubmits them unchanged.
            cashRewardList = new ArrayList<>();

            dayRewardList = new ArrayList<>();

            taskList = new ArrayList<>();
            generalTaskList = new ArrayList<>();
            dramaList = new ArrayList<>();

            checkInRewardList = new ArrayList<>();
            eatTaskList = new ArrayList<>();

            // 获取任务状态列表
            benefitList = model.getHbjBenefitList();
            // Each item is tested against every type branch below with separate if statements, so
            // one item can feed several lists. A "17.0" item goes to taskList and also to
            // generalTaskList, while "13.0" and "16.0" go to taskList only.
            if (!benefitList.isEmpty()) {
                // 遍历待办任务列表
                for (HBJBenefitListModel item : (List<HBJBenefitListModel>) benefitList) {
                    // 处理每日签到任务
                    if ("10.0".equals(item.gettype()) && !item.getrewardValue().isEmpty()) {
                        // rewardValue is a comma list of daily rewards, optionally followed by '&'
                        // and the current streak. For "5,10,15&2" the loop makes three day items
                        // with days "1", "2" and "3", each carrying currentDay "2". Without '&'
                        // the streak stays "0".
                        String rewardStr = item.getrewardValue();
                        // 签到标题
                        binding.textTwentyOne.setText(item.getname());
                        // 提取奖励数据
                        String[] rewardArray;
                        // 连续天数
                        String combo = "0";
                        // 更新每日奖励列表
                        if (rewardStr.contains("&")) {
                            rewardArray = rewardStr.split("&")[0].split(",");
                            // When '&' is present, text must follow it, because index 1 of the
                            // split is read.
                            combo = rewardStr.split("&")[1];
                        } else {
                            rewardArray = rewardStr.split(",");
                        }
                        // 遍历奖励数据
                        if (rewardArray.length > 0) {
                            for (int j = 0; j < rewardArray.length; j++) {
                                // Day numbers are 1-based positions in the reward list, not values
                                // from the response.
                                hbjSubBenefitDayModel dayItem = new hbjSubBenefitDayModel();
                                dayItem.setrewardValue(rewardArray[j]);
                                dayItem.setday(String.valueOf(j + 1));
                                // 设置连续天数
                                dayItem.setcurrentDay(combo);
                                dayRewardList.add(dayItem);
                            }
                        }
                    }
                    // 类型13、16、17加入任务列表
                    if ("13.0".equals(item.gettype()) || "16.0".equals(item.gettype()) || "17.0".equals(item.gettype())) {
                        // 绑定任务列表
                        taskList.add(item);
                    }
                    // 剔除单独展示的任务，其他任务都显示在基础任务列表中
                    if (!"13.0".equals(item.gettype()) && !"8.0".equals(item.gettype()) && !"12.0".equals(item.gettype()) && !"10.0".equals(item.gettype())
                            && !"5.0".equals(item.gettype()) && !"6.0".equals(item.gettype()) && !"7.0".equals(item.gettype()) && !"15.0".equals(item.gettype())
                            && !"16.0".equals(item.gettype())) {
                        // generalTaskList leaves out the nine types that have their own layout or
                        // a taskList slot (13, 8, 12, 10, 5, 6, 7, 15 and 16). It keeps every
                        // other code, including "17.0" and codes not handled anywhere else.
                        generalTaskList.add(item);
                    }
                    // 处理类型5任务
                    if ("5.0".equals(item.gettype()) && !item.getrewardValue().isEmpty()) {
                        // remark fills textFive. textTen first gets the button name or "前往", then
                        // updateGoButton restyles it only when that text is "前往".
                        binding.textFive.setText(item.getremark());
                        String buttonName = item.getbuttonName() != null && !item.getbuttonName().isEmpty() ? item.getbuttonName() : "前往";
                        binding.textTen.setText(buttonName);
                        // 更新 "前往" 按钮的状态
                        updateGoButton(item);
                        // 处理每日奖励列表
                        String[] rewardArray = item.getrewardValue().split(",");
                        // rewardValue and taskValue are parallel comma lists read by the same
                        // index. taskValue therefore needs at least as many entries as
                        // rewardValue, and every reward must parse as an integer. For rewards
                        // "10,20" and tasks "5,10" the loop builds two entries and totalReward is
                        // 30, shown as "可领30".
                        String[] taskArray = item.gettaskValue().split(",");
                        int totalReward = 0;
                        if (rewardArray.length > 0 && taskArray.length > 0) {
                            // 遍历奖励列表，累加奖励
                            for (int j = 0; j < rewardArray.length; j++) {
                                totalReward += Integer.valueOf(rewardArray[j]);
                                BenefitJinDouModel moneyItem = new BenefitJinDouModel();
                                moneyItem.setrewardValue(rewardArray[j]);
                                moneyItem.settaskValue(taskArray[j]);
                                // Every entry carries the same day-level deeTime from the model,
                                // not a per-step value.
                                moneyItem.setdeeTime(model.getToDayDeeTime());
                                // 更新现金奖励列表
                                cashRewardList.add(moneyItem);
                            }
                        }
                        // 金币文本
                        String rewardText = String.valueOf(totalReward);
                        binding.textTwentyThree.setText("可领" + rewardText);
                        // Both values go through formatWholeNumber, so "4.6" minutes shows as 5; a
                        // missing or non-numeric value throws here.
                        String recommendMinutesStr = formatWholeNumber(model.getAgainDeeAinute());
                        String recommendMoneyStr = formatWholeNumber(model.getAgainDeeAinuteMoney());
                        binding.textTwentyFour.setText("再看" + recommendMinutesStr + "分钟，可领取" + recommendMoneyStr + "金币");
                    }
                    // 处理饭任务
                    if ("15.0".equals(item.gettype()) && !item.getrewardValue().isEmpty()) {
                        // Keeping the item lets the textEleven click handler read its btnState
                        // after binding has finished.
                        eatTask = item;
                        binding.boldTextThree.setText(item.getname());
                        // 更新按钮状态
                        String buttonText = item.getbuttonName() != null && !item.getbuttonName().isEmpty() ? item.getbuttonName() : "前往";
                        // updateReceiveButton overwrites this text right away, and its own default
                        // is "领取". An item without a button name therefore ends up showing "领取",
                        // not "前往".
                        binding.textEleven.setText(buttonText);
                        // 更新"领取"按钮的状态
                        updateReceiveButton(item);
                        // 奖励值
                        String rewardValue = item.getrewardValue();
                        String remark = item.getremark();
                        // 处理每日奖励列表
                        String[] rewardArray = rewardValue.split(",");
                        // remark, rewardValue and taskValue are parallel comma lists indexed
                        // together, so remark and taskValue need at least as many entries as
                        // rewardValue. With rewards "5,5,10", three meal names and three task
                        // values, three entries are built and textTwelve shows "可领20".
                        String[] nameArray = remark.split(",");
                        String[] taskArray = item.gettaskValue().split(",");

                        int totalReward = 0;
                        if (rewardArray.length > 0 && taskArray.length > 0 && nameArray.length > 0) {
                            // 遍历奖励列表，累加奖励
                            for (int j = 0; j < rewardArray.length; j++) {
                                totalReward += Integer.valueOf(rewardArray[j]);
                                BenefitJinDouModel moneyItem = new BenefitJinDouModel();
                                String reward = rewardArray[j];
                                moneyItem.seteatName(nameArray[j]);
                                moneyItem.setrewardValue(reward);
                                moneyItem.settaskValue(taskArray[j]);
                                moneyItem.setdeeTime(model.getToDayDeeTime());
                                // 更新饭任务列表
                                eatTaskList.add(moneyItem);
                            }
                        }
                        // 金币文本
                        String rewardText = String.valueOf(totalReward);
                        binding.textTwelve.setText("可领" + rewardText);
                        binding.textThirteen.setText("边吃饭边看下饭视频，打卡领补贴");
                    }
                    // 处理类型6任务
                    if ("6.0".equals(item.gettype()) && !item.getrewardValue().isEmpty()) {
                        // 奖励值不小于1时显示
                        if (Float.valueOf(item.getrewardValue()) >= 1) {
                            // initView hides layoutEleven; bindBenefitData only ever makes it
                            // visible, and only for a reward of at least 1.
                            binding.layoutEleven.setVisibility(View.VISIBLE);
                        }
                        binding.boldTextFour.setText(item.getname());
                        binding.textFifteen.setText("+" + item.getrewardValue());
                        binding.textSixteen.setText(item.getremark());
                        String buttonText = item.getbuttonName() != null && !item.getbuttonName().isEmpty() ? item.getbuttonName() : "前往";
                        binding.textFourteen.setText(buttonText);
                        //设置进度
                        float progress = Float.valueOf(item.getrewardValue());
                        // The reward value becomes the progress bar's maximum and the model's
                        // recommend progress becomes the current value; the casts below cut both
                        // to int.
                        float content = Float.valueOf(model.getDayDeeRecommendProgress());
                        // The max is the reward truncated to int, so "30.9" gives 30, and a
                        // reward below 1 gives 0, where updateProgressLabel puts the label at 0.
                        binding.progressBar.setMax((int) progress);
                        // updateProgress sets the bar and moves the label, which shows
                        // recommendMinutes. If this "6.0" item comes before the "7.0" item in the
                        // list, the label still shows the minutes from the previous binding.
                        // Before the bar is laid out its width is 0, so the label lands at x 0.
                        updateProgress((int) content);
                    }
                    // 处理类型7任务（看短剧时长）
                    if ("7.0".equals(item.gettype()) && !item.getrewardValue().isEmpty()) {
                        // 取任务时长
                        String[] taskArray = item.gettaskValue().split("&");
                        // taskValue is split on '&', and the part after the first '&' is the
                        // target in minutes. taskValue must contain a numeric part there for the
                        // Float parse below to succeed.
                        String taskTime = taskArray.length > 1 ? taskArray[1] : "";
                        String text = "看以下3部短剧累计" + taskTime + "分钟可得" + item.getrewardValue() + "金币";
                        binding.textNine.setText(text);
                        // 已观看分钟数
                        float watchedMinutes = Float.valueOf(model.getDayDeeRecommendTime()) / 60.0F;
                        // Watched minutes are the recommend time divided by 60, and the cast
                        // truncates them: 1790 gives about 29.83, so recommendMinutes is 29.
                        recommendMinutes = (int) watchedMinutes;
                        // 剩余分钟数
                        String cha = String.valueOf(Float.valueOf(taskTime) - watchedMinutes);
                        double currentTime = Float.valueOf(cha);
                        String timeText;
                        if (currentTime <= 0.01) {
                            timeText = ALREADY_COMPLETED_MESSAGE;
                        } else if (currentTime > 0.01 && Float.valueOf(cha) < 1) {
                            timeText = "再看" + String.format("%.2f", Double.parseDouble(cha)) + "分钟，可领" + item.getrewardValue() + "金币";
                        } else {
                            timeText = "再看" + formatWholeNumber(cha) + "分钟，可领" + item.getrewardValue() + "金币";
                        }
                        binding.textEight.setText(timeText);
                    }
                    // 处理 "签到" 按钮
                    if ("8.0".equals(item.gettype()) && !item.getrewardValue().isEmpty() ||
                            "12.0".equals(item.gettype()) && !item.getrewardValue().isEmpty()) {
                        // The layout is shown and then hidden again for "8.0", so only a "12.0"
                        // item leaves layoutTwelve visible. Both types still fill the texts and
                        // the bottom list.
                        binding.layoutTwelve.setVisibility(View.VISIBLE);
                        if ("8.0".equals(item.gettype())) {
                            binding.layoutTwelve.setVisibility(View.GONE);
                        }

                        binding.boldTextTwo.setText(item.getname());
                        // 更新按钮样式
                        updateCheckInButton(item);
                        // 更新按钮状态
                        String buttonText = item.getbuttonName() != null && !item.getbuttonName().isEmpty() ? item.getbuttonName() : "签到";
                        // This repeats the text updateCheckInButton already set. Only the text
                        // "已签到" disables the button; every other label, custom ones included,
                        // leaves it clickable.
                        binding.textSeventeen.setText(buttonText);
                        if ("签到".equals(buttonText)) {
                            binding.textSeventeen.setEnabled(true);
                        } else if ("已签到".equals(buttonText)) {
                            binding.textSeventeen.setEnabled(false);
                        } else if ("前往".equals(buttonText)) {
                            binding.textSeventeen.setEnabled(true);
                        } else {
                            binding.textSeventeen.setEnabled(true);
                        }

                        // 处理每日奖励
                        int totalReward = 0;
                        String[] rewardArray = item.getrewardValue().split(",");
                        // 连续天数
                        int combo = benefitInfo.getContinuousCheckIn();
                        // 更新签到奖励列表
                        if (rewardArray.length > 0) {
                            for (int j = 0; j < rewardArray.length; j++) {
                                // Each reward must parse as an integer. Entries keep the streak
                                // and the raw reward string, with no task value.
                                totalReward += Integer.valueOf(rewardArray[j]);
                                BenefitJinDouModel moneyItem = new BenefitJinDouModel();
                                String reward = rewardArray[j];
                                moneyItem.setContinuousCheckIn(combo);
                                moneyItem.setrewardValue(reward);

                                checkInRewardList.add(moneyItem);
                            }
                        }
                        // 金币文本
                        String rewardText = String.valueOf(totalReward);
                        // A few lines down, the spanned version of the same string replaces this
                        // plain text.
                        binding.textNineteen.setText(item.getremark() + rewardText);

                        // 金额部分高亮
                        String text = item.getremark() + rewardText;
                        SpannableString spannableString = new SpannableString(text);
                        // The highlight covers only the total appended after the remark. A
                        // 4-character remark plus "60" gives a span from 4 to 6 in color #FFCE00.
                        int start = item.getremark().length();
                        int end = start + rewardText.length();
                        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#FFCE00"));
                        spannableString.setSpan(whiteSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        binding.textNineteen.setText(spannableString);
                    }
                }
            }
        }
        // 绑定短剧列表数据
        if (!model.getHbjDramaList().isEmpty()) {
            // Checked separately from the benefit items, and the drama list is replaced only when
            // the response has dramas. An empty drama list keeps the previous grid items for the
            // next submit.
            dramaList = model.getHbjDramaList();
        }
    }

    // 加载任务状态数据
    public final void loadBenefitList() {
        // Resets pageIndex and sends an empty parameter map. Both the success and the error path
        // end the pull-to-refresh animation, so the refresh header closes either way.
        this.pageIndex = 1;
        Map<String, Object> params = new HashMap<>();
        ApiService.createUserService().setBenefitInfoList(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // 结束下拉刷新
                        binding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(Object  data ) {
                        // 结束下拉刷新
                        binding.refreshLayout.finishRefresh();
                        // 将数据转换为实体类
                        benefitModel model = new Gson().fromJson(
                                new Gson().toJson(data),
                                benefitModel.class
                        );
                        // 绑定任务状态列表数据
                        bindBenefitData(model);

                        // 绑定每日福利列表
                        if (!dayRewardList.isEmpty()) {
                            // Binding runs before these submits because bindBenefitData replaces
                            // the list fields; each submitList call below then hands over the new
                            // list objects. The adapters come from initView, which must have run
                            // before a response arrives.
                            binding.layoutNine.setVisibility(View.VISIBLE);
                            dayRewardAdapter.submitList(dayRewardList);
                        } else {
                            binding.layoutNine.setVisibility(View.GONE);
                        }
                        // 绑定任务列表
                        cashTaskAdapter.submitList(taskList);
                        // 绑定基础任务列表
                        taskListAdapter.submitList(generalTaskList);
                        // 绑定生成进度列表
                        progressAdapter.submitList(cashRewardList);
                        // 绑定饭任务列表
                        moneyAdapter.submitList(eatTaskList);

                        // checkInRewardList is non-empty only when an "8.0" or "12.0" item with
                        // rewards was present.
                        bottomAdapter.submitList(checkInRewardList);
                        // 绑定短剧列表
                        adapter.addItems(dramaList, pageIndex == 1);

                    }
                });
    }

    // 加载福利信息，并按状态显示弹窗
    public final void loadBenefitInfo() {
        // Calls the same endpoint as loadBenefitList but binds nothing. It stores the whole model
        // in benefitInfo, which the check-in streak and showStartupPopups read.
        this.pageIndex = 1;
        Map<String, Object> params = new HashMap<>();
        ApiService.createUserService().setBenefitInfoList(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // 结束下拉刷新
                        binding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(Object  data ) {
                        // 结束下拉刷新
                        binding.refreshLayout.finishRefresh();
                        // 将数据转换为实体类
                        benefitModel model = new Gson().fromJson(
                                new Gson().toJson(data),
                                benefitModel.class
                        );

                        benefitInfo = model;

                        // The popups are decided from the benefitInfo just stored, so they reflect
                        // this response and not an earlier one.
                        showStartupPopups();
                    }
                });

    }

    // 加入社群
    public final void joinCommunityGroupChat() {
        // 请求参数
        Map<String, Object> params = new HashMap<>();
        // On success the payload is expected to be a JSON string holding an image address for the
        // QR popup.
        ApiService.createUserService().taskCommunityGroupChat(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(Object  data ) {
                        // 处理返回数据
                        Gson gson = new Gson();
                        // Gson serializes a null payload as the text "null", not as empty text, so
                        // this check passes. fromJson then returns null, and the dataList check
                        // below returns early.
                        String json = gson.toJson(data);
                        // 数据为空则不处理
                        if (json == null || json.isEmpty()) {
                            return;
                        }
                        // fromJson with String.class strips the JSON quoting that toJson added
                        // around a string payload, giving back the plain address.
                        String dataList = gson.fromJson(json, String.class);
                        LocalAdModel model = new LocalAdModel();
                        model.setAdimage(dataList);
                        // 有图片地址时显示二维码弹窗
                        if (dataList == null || dataList.isEmpty()) {
                            return;
                        }
                        // showAdQrCode opens BenefitQrPopup on the hosting activity with this
                        // model.
                        showAdQrCode(model);
                    }
                });
    }

    // 显示金豆签到弹窗
    public final void showGoldenBeanPopup(benefitModel benefitInfo, int index, boolean isXpopup) {
        // Builds a custom popup that scrolls in from the bottom, has no shadow or blur, and closes
        // on outside touch. valueOf(String.valueOf(...)) turns the enum constant into its name and
        // back, giving the same ScrollAlphaFromBottom. On confirm, a logged-in user claims the
        // check-in, which reloads the list on success; a guest is sent to LoginActivity.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .shadowBgColor(AppUtils.getColor(getContext(), R.color.popup_shadow_bg))
                .hasBlurBg(false)
                .hasStatusBar(true)
                .popupAnimation((PopupAnimation.valueOf(String.valueOf(PopupAnimation.ScrollAlphaFromBottom)))).asCustom(new BenefitGlodenBeanPopup(getContext(), benefitInfo).setListener(new BenefitGlodenBeanPopup.GoldenBeanListener() {
                    @Override
                    public void onConfirm() {
                        // 判断是否登录
                        if (UserManager.getInstance().isLogin()) {
                            //签到
                            claimJinBiCheck();
                        } else {
                            // 未登录，跳转至登录页面
                            navigateTo(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onDelete() {

                    }

                })).show();
    }


    // 领取用餐打卡任务
    public final void claimDiningCheckIn() {
        // 请求参数
        Map<String, Object> params = new HashMap<>();
        // Reached from the textEleven click for a btnState other than "1.0", "3.0", "4.0" or
        // "6.0", and from handleTaskType for "15.0". Success reloads the list, so the button text
        // and state come from the server again.
        ApiService.createUserService().goGetDiningCheckIn(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(Object  data ) {
                        loadBenefitList();
                    }
                });
    }

    // 显示红包领取弹窗
    public final void showNewComerEnvelopePopup(benefitModel benefitInfo, int index, boolean isXpopup) {
        // Same popup setup as the golden-bean popup. On confirm, a logged-in user claims the
        // new-user gift, whose success reloads the list; a guest is sent to LoginActivity.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .shadowBgColor(AppUtils.getColor(getContext(), R.color.popup_shadow_bg))
                .hasBlurBg(false)
                .hasStatusBar(true)
                .popupAnimation((PopupAnimation.valueOf(String.valueOf(PopupAnimation.ScrollAlphaFromBottom)))).asCustom(new NewComerEnvelopePopup(getContext(), benefitInfo).setListener(new NewComerEnvelopePopup.EnvelopeListener() {
                    @Override
                    public void onConfirm() {
                        // 判断是否登录
                        if (UserManager.getInstance().isLogin()) {
                            // 领取新人礼
                            claimNewPeopleGift();
                        } else {
                            // 未登录，跳转至登录页面
                            navigateTo(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onDelete() {

                    }

                })).show();
    }

    // 新人看剧
    public final void seeNewPeopleDrama() {
        // 请求参数
        Map<String, Object> params = new HashMap<>();
        // Reached through handleTaskType for "13.0". A successful call reloads the list; an error
        // does not.
        ApiService.createUserService().gonewPeopleSeeDrama(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(Object  data ) {
                        loadBenefitList();
                    }
                });
    }

    // 领取新人现金
    public final void claimNewPeopleCash() {
        // 请求参数
        Map<String, Object> params = new HashMap<>();
        // Reached through handleTaskType for "16.0". Only the success path shows the 领取成功 toast
        // and reloads.
        ApiService.createUserService().userNewPeopleCash(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(Object  data ) {
                        ToastUtil.show(getContext(), "领取成功");
                        loadBenefitList();
                    }
                });
    }

    /**
     * 根据任务类型执行相应的操作
     *
     * @param type 任务类型
     */
    public final void handleTaskType(String type) {
        // Dispatch works in three tiers. "3.0" opens phone binding. Codes outside 8, 9, 11, 12,
        // 13, 15 and 16 go to the community request for "18.0", the web page for "19.0", or a
        // "to_video" event for anything else, such as "4.0". Codes inside that set call a claim
        // endpoint for 13, 15 or 16 and do nothing for 8, 9, 11 and 12.
        if ("3.0".equals(type)) {
            // 手机绑定
            navigateTo(PhoneBindActivity.class);
        } else if (!"8.0".equals(type) && !"9.0".equals(type) && !"11.0".equals(type) && !"12.0".equals(type)
                && !"13.0".equals(type) && !"15.0".equals(type) && !"16.0".equals(type)) {
            if ("18.0".equals(type)) {
                // 加入社群
                joinCommunityGroupChat();
            } else if ("19.0".equals(type)) {
                // 打开有钱花页面
                openIncomeWeb();
            } else {
                // 通用跳转到短视频
                EventBus.getDefault().post(new MessageEvent("to_video"));
            }
        } else {
            // These are separate ifs, but at most one can match, since type holds a single code.
            if ("15.0".equals(type)) {
                // 领取用餐打卡
                claimDiningCheckIn();
            }
            if ("13.0".equals(type)) {
                // 新人看剧
                seeNewPeopleDrama();
            }
            if ("16.0".equals(type)) {
                // 领取新人现金
                claimNewPeopleCash();
            }
        }
    }


    // 打开有钱花网页
    public final void openIncomeWeb() {
        // Needs a login and a non-empty sub URL; with a blank URL the tap does nothing.
        if (UserManager.getInstance().isLogin()) {
            String url = UserManager.getInstance().getUser().getSubUrl();
            if (!TextUtils.isEmpty(url)) {
                //判断标识
                int orientation = UserManager.getInstance().getUser().getbSideSwitch();
                // A bSideSwitch of 1 shows the coming-soon dialog instead of the page. Any other
                // value opens BillWebActivity with the URL, the title "有钱花" and H5_TYPE 10.
                if (orientation == 1) {
                    //显示即将开放弹框
                    showComingSoonDialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "有钱花");
                    bundle.putInt("H5_TYPE", 10);
                    navigateToWithBundle(BillWebActivity.class, bundle);
                }
            }
        } else {
            navigateTo(LoginActivity.class);
        }
    }


    // 更新签到按钮状态
    public final void updateCheckInButton(HBJBenefitListModel item) {
        // Only the default or an explicit "签到" text gets the highlighted background and primary
        // color. "已签到" and every other text share the normal style.
        String buttonText = item.getbuttonName() != null && !item.getbuttonName().isEmpty()
                ? item.getbuttonName() : "签到";
        binding.textSeventeen.setText(buttonText);

        if ("签到".equals(buttonText)) {
            binding.textSeventeen.setBackgroundResource(R.mipmap.bg_button_highlight);
            binding.textSeventeen.setTextColor(AppUtils.getColor(getContext(), R.color.button_text_primary));
        } else if ("已签到".equals(buttonText)) {
            binding.textSeventeen.setBackgroundResource(R.mipmap.bg_button_normal);
            binding.textSeventeen.setTextColor(AppUtils.getColor(getContext(), R.color.button_text_secondary));
        } else {
            binding.textSeventeen.setBackgroundResource(R.mipmap.bg_button_normal);
            binding.textSeventeen.setTextColor(AppUtils.getColor(getContext(), R.color.button_text_secondary));
        }
    }

    // 更新"领取"按钮的状态
    public final void updateReceiveButton(HBJBenefitListModel item) {
        // "领取" gets the highlighted style. "已领取" and "待领取" get the received background with
        // primary text. "前往" and any other text get the normal style.
        String buttonText = item.getbuttonName() != null && !item.getbuttonName().isEmpty()
                ? item.getbuttonName() : "领取";
        binding.textEleven.setText(buttonText);

        if ("领取".equals(buttonText)) {
            binding.textEleven.setBackgroundResource(R.mipmap.bg_button_highlight);
            binding.textEleven.setTextColor(AppUtils.getColor(getContext(), R.color.button_text_primary));
        } else if ("前往".equals(buttonText)) {
            binding.textEleven.setBackgroundResource(R.mipmap.bg_button_normal);
            binding.textEleven.setTextColor(AppUtils.getColor(getContext(), R.color.button_text_secondary));
        } else if ("已领取".equals(buttonText)) {
            binding.textEleven.setBackgroundResource(R.mipmap.bg_button_received);
            binding.textEleven.setTextColor(AppUtils.getColor(getContext(), R.color.button_text_primary));
        } else if ("待领取".equals(buttonText)) {
            binding.textEleven.setBackgroundResource(R.mipmap.bg_button_received);
            binding.textEleven.setTextColor(AppUtils.getColor(getContext(), R.color.button_text_primary));
        } else {
            binding.textEleven.setBackgroundResource(R.mipmap.bg_button_normal);
            binding.textEleven.setTextColor(AppUtils.getColor(getContext(), R.color.button_text_secondary));
        }
    }

    // 更新 "前往" 按钮的状态
    public final void updateGoButton(HBJBenefitListModel item) {
        // Restyles only for "前往"; any other button name keeps whatever background and color
        // textTen already had.
        String buttonText = item.getbuttonName() != null && !item.getbuttonName().isEmpty()
                ? item.getbuttonName() : "前往";
        binding.textTen.setText(buttonText);
        if ("前往".equals(buttonText)) {
            binding.textTen.setBackgroundResource(R.mipmap.bg_button_normal);
            binding.textTen.setTextColor(AppUtils.getColor(getContext(), R.color.button_text_secondary));
        }
    }

    /**
     * Called once from initView. Every listener checks login at tap time, not at binding time, so
     * a later login takes effect without rebinding.
     */
    public final void bindClickListeners() {
        // 绑定前往点击事件
        binding.textTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断是否登录
                if (!UserManager.getInstance().isLogin()) {
                    // 未登录，跳转至登录页面
                    navigateTo(LoginActivity.class);
                } else {
                    // 已登录，跳转至短视频页面
                    EventBus.getDefault().post(new MessageEvent("to_video"));
                }
            }
        });

        binding.textFourteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断是否登录
                if (!UserManager.getInstance().isLogin()) {
                    // 未登录，跳转至登录页面
                    navigateTo(LoginActivity.class);
                } else {
                    // 已登录，跳转至短视频页面
                    EventBus.getDefault().post(new MessageEvent("to_video"));
                }
            }
        });


        binding.textEleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 判断是否登录
                if (!UserManager.getInstance().isLogin()) {
                    // 未登录，跳转至登录页面
                    navigateTo(LoginActivity.class);
                } else {
                    // Taps are ignored when eatTask's btnState is "3.0", "4.0" or "6.0". "1.0"
                    // posts "to_video", and any other state claims the dining check-in.
                    if ("3.0".equals(eatTask.getbtnState()) || "4.0".equals(eatTask.getbtnState()) || "6.0".equals(eatTask.getbtnState())) {
                        return;
                    }
                    if ("1.0".equals(eatTask.getbtnState())) {
                        // 已登录，跳转至短视频页面
                        EventBus.getDefault().post(new MessageEvent("to_video"));
                    } else {
                        //打卡
                        claimDiningCheckIn();
                    }
                }
            }
        });

        // Guests go to LoginActivity; logged-in users open DrawalBalanceActivity.
        binding.textSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断是否登录
                if (!UserManager.getInstance().isLogin()) {
                    // 未登录，跳转至登录页面
                    navigateTo(LoginActivity.class);
                } else {
                    //跳转提现
                    navigateTo(DrawalBalanceActivity.class);
                }
            }
        });

        // For a logged-in user this tap does nothing, and initView hides textOne in that case.
        binding.textOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 判断是否登录
                if (!UserManager.getInstance().isLogin()) {
                    // 未登录，跳转至登录页面
                    navigateTo(LoginActivity.class);
                }
            }
        });

        // Opens AssetActivity with type 8, the same account code whose balance loadAccountBalance
        // writes to textTwo.
        binding.layoutSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否登录
                if (UserManager.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 8);
                    navigateToWithBundle(AssetActivity.class, bundle);
                } else {
                    navigateTo(LoginActivity.class);
                }
            }
        });

        // Opens AssetActivity with type 7, the account code whose balance goes to textThree.
        binding.layoutEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否登录
                if (UserManager.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 7);
                    navigateToWithBundle(AssetActivity.class, bundle);
                } else {
                    navigateTo(LoginActivity.class);
                }
            }
        });

        // 签到
        binding.textSeventeen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断是否登录
                if (UserManager.getInstance().isLogin()) {
                    // 签到
                    claimJinBiCheck();
                } else {
                    // 未登录，跳转至登录页面
                    navigateTo(LoginActivity.class);
                }
            }
        });
    }


    // 显示广告二维码
    public final void showAdQrCode(LocalAdModel adModel) {
        // Passes 0 and false as the extra showQrPopup arguments and uses getActivity() as the
        // popup host.
        showQrPopup(adModel, 0, false, getActivity());
    }

    // 显示二维码弹窗
    public final void showQrPopup(LocalAdModel adModel, int hbjCandyList, boolean b, Activity activity) {
        // The popup is built on the given activity, not on getContext(), and its confirm callback
        // has an empty body.
        new XPopup.Builder(activity)
                .hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .shadowBgColor(AppUtils.getColor(activity, R.color.popup_shadow_bg))
                .hasBlurBg(false)
                .hasStatusBar(true)
                .popupAnimation((PopupAnimation.valueOf(String.valueOf(PopupAnimation.ScrollAlphaFromBottom)))).asCustom(new BenefitQrPopup(activity, adModel).setListener(new BenefitQrPopup.QrPopupListener() {
                    @Override
                    public void onConfirm() {
                    }
                })).show();
    }

    public final void showComingSoonDialog() {
        // A plain notice titled 提示; confirming runs an empty callback.
        new TipDialog(getContext())
                .build().setTitle("提示").setMessage("即将开放，敬请期待。")
                .setListener(new TipDialog.TipListener() {
                    @Override
                    public void onConfirm() {
                    }
                }).show();
    }


    // 更新进度条及其文字
    public void updateProgress(int newProgress) {
        // The label position uses the bar's current max, so setMax must come before this call, as
        // it does in bindBenefitData.
        binding.progressBar.setProgress(newProgress);
        updateProgressLabel(newProgress);
    }

    // 更新进度条文字位置
    public final void updateProgressLabel(int newProgress) {
        // Centers the label over the progress point, at width * progress / max minus half the
        // label width, clamped to stay inside the bar. With a 600 px bar, max 30, progress 15 and
        // a 60 px label, x is 300 - 30 = 270; progress 30 gives 570, clamped to 540. Multiplying
        // before dividing keeps integer precision: 600 * 7 / 30 is 140.
        binding.textTwentyTwo.setText(String.valueOf(recommendMinutes));
        int progress = newProgress;
        int max = binding.progressBar.getMax();
        int progressBarWidth = binding.progressBar.getWidth();

        // 计算文字的新位置
        int newX = (max == 0 ? 0 : progressBarWidth * progress / max) - (binding.textTwentyTwo.getWidth() / 2);
        // 边界限制
        if (newX < 0) {
            newX = 0;
        } else if (newX > progressBarWidth - binding.textTwentyTwo.getWidth()) {
            newX = progressBarWidth - binding.textTwentyTwo.getWidth();
        }
        // 直接设置文字新位置，瞬间更新（无过渡）
        binding.textTwentyTwo.setX(newX);
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 加载任务状态数据
        loadBenefitList();
        // The benefit list reloads for any user, but both balances reload only when logged in;
        // types "8" and "7" land in textTwo and textThree.
        if (UserManager.getInstance().isLogin()) {
            // 加载类型为8的账户余额
            loadAccountBalance("8");
            // 加载类型为7的账户余额
            loadAccountBalance("7");
        }
    }


    // 处理短剧 item 点击事件
    @Override
    public void onItemClick(int position, View view) {
        // Only AuthorDramaModel rows react; the drama id and the front cover go in the bundle for
        // EpisodePlayActivity.
        Object object = adapter.getItem(position);
        if (object instanceof AuthorDramaModel) {
            AuthorDramaModel searchItem = (AuthorDramaModel) object;
            Bundle bundle = new Bundle();
            bundle.putLong("dramaId", searchItem.getDramaId());
            bundle.putString("frontCover", searchItem.getFrontCover());
            navigateToWithBundle(EpisodePlayActivity.class, bundle);
        }
    }

    // 已登录时加载福利信息
    @Override
    public void onLazyLoad() {
        // Login gates loadBenefitInfo here, so guests never get the startup popups from this path.
        if (UserManager.getInstance().isLogin()) {
            loadBenefitInfo();
        }
    }

    // 重新加载任务数据和账户余额
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Reloads on every visibility change whatever isVisible is, so hiding the fragment also
        // sends these requests.
        loadBenefitList();
        if (UserManager.getInstance().isLogin()) {
            // 加载类型为8的账户余额
            loadAccountBalance("8");
            // 加载类型为7的账户余额
            loadAccountBalance("7");
        }
    }

    @Override
    public void initView() {
        // Load-more is off, so drama items come only from the benefit response. The fragment is
        // its own refresh listener, so pulls land in onRefresh.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this);
        setStatusBarMode(true);
        bindClickListeners();
        // Guests see textOne, whose tap opens LoginActivity, in place of layoutSeven.
        if (UserManager.getInstance().isLogin()) {
            binding.textOne.setVisibility(View.GONE);
            binding.layoutSeven.setVisibility(View.VISIBLE);
        } else {
            binding.textOne.setVisibility(View.VISIBLE);
            binding.layoutSeven.setVisibility(View.GONE);
        }
        // 默认隐藏
        binding.textFourteen.setVisibility(View.GONE);
        // 默认隐藏进度区域
        binding.layoutEleven.setVisibility(View.GONE);
        // The drama grid gets AuthorDramaModel rows with DefVideoViewHolder, three columns and a
        // spacing decoration of 6, all before setupRecyclerView runs.
        applyConfig(
                new AdapterBuilder.Builder()
                        //短剧容器
                        .register(AuthorDramaModel.class, DefVideoViewHolder.class)
                        // 3列网格
                        .setLayoutManager(new GridLayoutManager(getContext(), 3))
                        // 添加分割线
                        .setItemDecoration(new GridSpacingItemDecoration(getContext(), 6, R.color.grid_divider))
                        .setRefreshEnabled(true)
                        // 构建配置
                        .build());
        setupRecyclerView();
        //水平配置
        CenterLayoutManager centerLayoutManager6 = new CenterLayoutManager(getContext());
        centerLayoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerSix.setLayoutManager(centerLayoutManager6);
        dayRewardAdapter = new SignInDayAdapter();
        binding.recyclerSix.setAdapter(dayRewardAdapter);

        //水平配置
        CenterLayoutManager centerLayoutManager5 = new CenterLayoutManager(getContext());
        centerLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerFive.setLayoutManager(centerLayoutManager5);
        progressAdapter = new WatchRewardAdapter();
        binding.recyclerFive.setAdapter(progressAdapter);

        //水平配置
        CenterLayoutManager centerLayoutManager3 = new CenterLayoutManager(getContext());
        centerLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerThree.setLayoutManager(centerLayoutManager3);
        moneyAdapter = new BenefitJinDouAdapter();
        binding.recyclerThree.setAdapter(moneyAdapter);

        binding.recyclerTwo.setLayoutManager(new LinearLayoutManager(getContext()));
        taskListAdapter = new BenefitButtonAdapter();
        binding.recyclerTwo.setAdapter(taskListAdapter);

        binding.recyclerSeven.setLayoutManager(new LinearLayoutManager(getContext()));
        cashTaskAdapter = new BenefitListAdapter();
        binding.recyclerSeven.setAdapter(cashTaskAdapter);


        //水平配置
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(getContext());
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerFour.setLayoutManager(centerLayoutManager);
        bottomAdapter = new ContinuousCheckInAdapter();
        binding.recyclerFour.setAdapter(bottomAdapter);

        // A button name of "已领取" or "待领取", or any name containing "/7" such as "3/7", ends the tap
        // first. buttonName must not be null here, since contains is called on it. After that,
        // btnState "3.0", "4.0" and "6.0" are ignored.
        taskListAdapter.setListener(new app.base.BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(app.base.BaseRecyclerAdapter adapter, View view, int position) {
                // 获取当前项的数据
                HBJBenefitListModel item = (HBJBenefitListModel) adapter.getItem(position);
                // 判断是否登录
                if (!UserManager.getInstance().isLogin()) {
                    // 未登录，跳转至登录页面
                    navigateTo(LoginActivity.class);
                } else {
                    // 已登录，判断任务状态
                    if ("已领取".equals(item.getbuttonName()) || "待领取".equals(item.getbuttonName()) || item.getbuttonName().contains("/7")) {
                        // 已领取或已完成，不做任何操作
                        return;
                    }
                    if ("3.0".equals(item.getbtnState()) || "4.0".equals(item.getbtnState()) || "6.0".equals(item.getbtnState())) {
                        return;
                    }
                    // For btnState "1.0", only types "18.0" and "19.0" go through handleTaskType;
                    // the rest post "to_video". Any other state always goes through
                    // handleTaskType, where "3.0", for example, opens phone binding.
                    if ("1.0".equals(item.getbtnState())) {
                        // 可完成任务
                        if ("18.0".equals(item.gettype()) || "19.0".equals(item.gettype())) {
                            // 类型18、19按任务类型处理
                            handleTaskType(item.gettype());
                        } else {
                            // 其他任务类型，跳转到短视频
                            EventBus.getDefault().post(new MessageEvent("to_video"));
                        }
                    } else {
                        // 根据任务类型执行相应操作
                        handleTaskType(item.gettype());
                    }
                }
            }
        });

        // Unlike the general list, no button-name check runs here. btnState "1.0" posts "to_video"
        // for every type. Other states not ignored dispatch by type: 13 calls the new-user drama
        // endpoint, 16 the new-user cash endpoint, and 17 posts "to_video".
        cashTaskAdapter.setListener(new app.base.BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(app.base.BaseRecyclerAdapter adapter, View view, int position) {
                // 获取当前项的数据
                HBJBenefitListModel item = (HBJBenefitListModel) adapter.getItem(position);
                // 判断是否登录
                if (!UserManager.getInstance().isLogin()) {
                    // 未登录，跳转至登录页面
                    navigateTo(LoginActivity.class);
                } else {
                    // 已登录，判断任务状态
                    if ("3.0".equals(item.getbtnState()) || "4.0".equals(item.getbtnState()) || "6.0".equals(item.getbtnState())) {
                        return;
                    }

                    // 获取按钮状态（1.0 表示可完成任务）
                    if ("1.0".equals(item.getbtnState())) {
                        // 可完成任务
                        EventBus.getDefault().post(new MessageEvent("to_video"));
                    } else {
                        // 根据任务类型执行相应操作
                        handleTaskType(item.gettype());
                    }
                }
            }
        });


        // 加载任务状态数据
        loadBenefitList();
        // The first load runs only after all adapters and listeners exist, so the first response
        // has somewhere to go.
        if (UserManager.getInstance().isLogin()) {
            // 加载类型为8的账户余额
            loadAccountBalance("8");
            // 加载类型为7的账户余额
            loadAccountBalance("7");
        }
    }

    // 加载账号余额
    public final void loadAccountBalance(String accountType) {
        // accountType is the only parameter, and the callback captures it: "8" writes textTwo, any
        // other value such as "7" writes textThree, and an empty quantity shows "0". The two calls
        // are independent and each updates its own view, so the order of their replies does not
        // matter.
        Map<String, Object> params = new HashMap<>();
        params.put("accountType", accountType);
        ApiService.createUserService().getAccountBalance(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {
                    @Override
                    public void onNext(Object  data ) {
                        // 将数据转换为实体类
                        AccountBalanceModel accountBalanceModel = new Gson().fromJson(
                                new Gson().toJson(data),
                                AccountBalanceModel.class
                        );
                        if ("8".equals(accountType)) {
                            // 类型为8的账户余额
                            binding.textTwo.setText(!TextUtils.isEmpty(accountBalanceModel.getQuantity()) ? accountBalanceModel.getQuantity() : "0");
                        } else {
                            // 类型为7的账户余额
                            binding.textThree.setText(!TextUtils.isEmpty(accountBalanceModel.getQuantity()) ? accountBalanceModel.getQuantity() : "0");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    // 按状态显示新人礼和签到弹窗
    public final void showStartupPopups() {
        // 未领取新人礼时显示新人礼弹窗
        if (!benefitInfo.getNewPeopleGiftState()) {
            // The two checks are independent: a new user who has not checked in today gets the
            // envelope popup and then the check-in popup.
            showNewComerEnvelopePopup(benefitInfo, 0, false);
        }
        // 今日未签到时显示签到弹窗
        if (!benefitInfo.getToDayCheckInState()) {
            showGoldenBeanPopup(benefitInfo, 0, false);
        }
    }

    /**
     * Reached from the check-in button and the golden-bean popup, both after a login check.
     * Success reloads the list so the button shows the server's new state; an error only reaches
     * the base observer's onError.
     */
    public final void claimJinBiCheck() {
        Map<String, Object> params = new HashMap<>();
        ApiService.createUserService().goGetJinBiCheck(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(getContext()) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(Object data) {
                        loadBenefitList();
                    }
                });
    }

    @Override
    public ListPageBinding3 inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Passes false for attachToParent, so the inflated view is returned without being added to
        // container.
        return ListPageBinding3.inflate(inflater, container, false);
    }
}
