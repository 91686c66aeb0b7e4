/*
 * Screen for withdrawing a balance to Alipay. It loads the user's Alipay binding, the balance for
 * account type "7" and a grid of fixed withdrawal amounts. The withdraw button then leads to
 * authorization, account binding or submission, depending on what the user profile still lacks.
 * Every request uses the same lifecycle, scheduler and result transformers and reports to an
 * observer that updates fields and views. aliPayId, alipayAccount and userId are written only by
 * loadUserInfo and read by the click handlers, so the buttons act on the last user-info response.
 * Alipay authorization ends in uploadAuthCode, which reloads user info to pick up the new binding.
 */
package com.belvarex.skit.benefit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AccountBalanceModel;
import com.belvarex.skit.bean.BtDrawlMoneyModel;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.dialog.BenefitDrwalSuccessPopup;
import com.lxj.xpopup.XPopup;
import com.belvarex.skit.main.BillWebActivity;

import app.dialog.ChoiceDialog;
import app.dialog.ConfirmDialog;
import app.dialog.InputDialog;
import databinding.DrawalBalanceBinding;
import app.adapter.DrawMoneyAdapter;
import app.chat.rong.GridSpacingItemDecoration;
import manager.UserManager;
import lifecycle.LifecycleEvent;
import observer.ApiObserver;
import observer.ApiSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.base.BaseRecyclerAdapter;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawalBalanceActivity extends BaseLoadActivity<DrawalBalanceBinding>  implements AlipayAuth.AuthCallback {
    /**
     * Sent as the accountType parameter of every balance request, exactly as it stands.
     */
    public String accountType="7";

    /**
     * Help page address taken from the balance response; the title bar's right text opens it only
     * when it is non-empty.
     */
    public String tipUrl;
    /**
     * Reset to 1 whenever a balance request finishes, on success or error, and incremented by
     * onLoadMore.
     */
    public int requestCount=1;

    /**
     * The withdrawal options last received, the same list handed to the adapter.
     */
    public List option;

    public DrawMoneyAdapter adapter;
    /**
     * Null or empty means Alipay has not been authorized yet; in that case both the bind and the
     * withdraw buttons start authorization.
     */
    public String aliPayId;
    public String userId;
    /**
     * Account entered through the bind dialog; when it is empty while aliPayId is set, the
     * withdraw button asks for it instead of submitting.
     */
    public String alipayAccount;
    /**
     * String handed to AlipayAuth.startAuth, replaced by each fetchAuthInfo response.
     */
    public String authInfo;

    /**
     * userId and authInfo start empty, so a request built before user info arrives carries ""
     * rather than null.
     */
    public DrawalBalanceActivity(){
        userId = "";
        authInfo="";
    }
    @Override
    public DrawalBalanceBinding createContentBinding(LayoutInflater inflater) {
        return DrawalBalanceBinding.inflate(inflater);
    }

    /**
     * Sets up the title bar, the button styling, a three-column grid of amounts and the click
     * handling. It then starts the user-info, balance and withdrawal-option requests one after
     * another without waiting, so their responses may arrive in any order, and each one updates
     * only its own fields and views.
     */
    @Override
    public void initView2() {
        // Register this activity as the refresh listener
        binding.refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; with load-more switched off, the layout does not trigger
        // onLoadMore.
        binding.refreshLayout.setEnableLoadMore(false);

        binding.headerLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);

        binding.titleBar.titleText.setText("余额提现");
        binding.titleBar.titleText.setTextColor(AppUtils.getColor(this,R.color.title_color) );
        binding.titleBar.backButton.setImageResource(R.mipmap.ic_back);

        // Rounded background built in code, so the button's colour and corner radius come from
        // resources.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.withdraw_button_bg));
        drawable.setCornerRadius(getResources().getDimension(R.dimen.button_corner_radius));
        binding.withdrawButton.setBackground(drawable);

        setClickListeners();


        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.amountList.setLayoutManager(layoutManager);

        // Gap between grid cells, handed to the decoration together with the divider colour.
        int spacingInPx = 10;
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(this, spacingInPx, R.color.divider_color);
        binding.amountList.addItemDecoration(itemDecoration);

        // Create the adapter and set it to RecyclerView
        adapter = new DrawMoneyAdapter();
        binding.amountList.setAdapter(adapter);
        // Item click listener
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter baseQuickAdapter, View view, int i) {
                // Retrieve the clicked item as a BtDrawlMoneyModel
                Object c = baseQuickAdapter.getItem(i);
                // An item that is not allowed shows the dialog and returns before the selection
                // changes, so the previous choice stays selected; any other item, including one of
                // another type, becomes the selected position.
                if (c instanceof BtDrawlMoneyModel) {
                    BtDrawlMoneyModel model = (BtDrawlMoneyModel) c;

                    // Check if the item is not allowed to be withdrawn
                    if (!model.getallow()) {
                        showNotAllowedDialog();
                        return;
                    }
                }
                // Update selected position
                adapter.setSelectedPosition(i);
            }
        });

        // Withdrawal options load only here; pull-to-refresh reloads user info and balance but not
        // the amount list.
        loadUserInfo();
        loadAccountBalance();
        loadWithdrawOptions();
        getSignatureHash(this);

    }
    /**
     * Returns the Base64 text, without line breaks, of the SHA-256 digest of the app's first
     * signing certificate, or null if the package lookup, the digest or the encoding throws. A
     * 32-byte digest becomes a 44-character string, padding included.
     */
    public static String getSignatureHash(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature signature = packageInfo.signatures[0];
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] signatureHash = md.digest(signature.toByteArray());
            return Base64.encodeToString(signatureHash, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void setClickListeners() {
        binding.titleBar.backButton.setOnClickListener(v -> finish());

        // With no Alipay id, the user must confirm before authorization starts; otherwise a toast
        // says the account is already bound.
        binding.bindButton.setOnClickListener(v->{
            if(TextUtils.isEmpty(aliPayId)){
                showBindChoiceDialog();
            }else{
                Toast.makeText(activity, "已绑定", Toast.LENGTH_SHORT).show();
            }

        });

        // Opens the help page in BillWebActivity with the current title; until a balance response
        // sets tipUrl, the tap does nothing.
        binding.titleBar.rightText.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(tipUrl)){
                Bundle bundle=new Bundle();
                bundle.putString("url",tipUrl);
                bundle.putString("title",binding.titleBar.titleText.getText().toString());


                navigateToWithBundle(BillWebActivity.class, bundle);
            }


        });
        // Chooses the next step from the loaded profile. With no Alipay id, authorization starts
        // directly, without the confirm dialog. An id without an account opens the bind dialog,
        // and with both present the withdrawal is submitted.
        binding.withdrawButton.setOnClickListener(v -> {
            if(TextUtils.isEmpty(aliPayId)){
                fetchAuthInfo();
            }else{
                //判断是否绑实名与账号
                if(alipayAccount.isEmpty())
                {
                    showBindAccountDialog();
                }
                else if(aliPayId.isEmpty()!=true&&alipayAccount.isEmpty()!=true){
                    //提交提现
                    submitWithdraw();
                }
            }
        });

    }

    /**
     * Confirm fetches auth info and so starts authorization; cancel does nothing.
     */
    public final void showBindChoiceDialog(){
        ConfirmDialog dialog = new ConfirmDialog(this)
                .build()
                .setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        fetchAuthInfo();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        dialog.show();

    }
    /**
     * The first field is the real name and the second the account or phone number; if either is
     * empty a toast is shown and nothing is sent.
     */
    public final void showBindAccountDialog() {

        InputDialog dialog = new InputDialog(this)
                .build()
                .setListener(new InputDialog.InputListener() {
                    @Override
                    public void onSubmit(String editText1, String editText2) {
                        if(editText1.isEmpty()){
                            Toast.makeText(DrawalBalanceActivity.this.activity, "真实姓名不能为空！", Toast.LENGTH_SHORT).show();
                        }else if(editText2.isEmpty()){
                            Toast.makeText(DrawalBalanceActivity.this.activity, "账号/手机号不能为空！", Toast.LENGTH_SHORT).show();
                        }else if(editText1.isEmpty()!=true&&editText2.isEmpty()!=true){
                            bindAlipayAccount(editText1,editText2);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        dialog.show();

    }

    /**
     * Shown after a successful withdrawal; the popup is destroyed on dismiss, and its confirm
     * callback adds nothing.
     */
    public final void showWithdrawSuccess() {
        // Build and show the success popup
        new XPopup.Builder(this).hasShadowBg(Boolean.FALSE).shadowBgColor(AppUtils.getColor(this,R.color.title_color)).hasBlurBg(true).hasStatusBar(false).isDestroyOnDismiss(true).enableDrag(false)
                .asCustom(new BenefitDrwalSuccessPopup(this).setListener(new BenefitDrwalSuccessPopup.BenefitSuccessListener() {
                    @Override
                    public void onConfirm() {
                    }
                }))
                .show();
    }
    /**
     * Both choices have empty callbacks, so the dialog changes no state here.
     */
    public final void showNotAllowedDialog() {
        ChoiceDialog dialog = new ChoiceDialog(this)
                .build()
                .setListener(new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onPositive() {
                    }

                    @Override
                    public void onNegative() {
                    }
                });

        dialog.show();
    }

    // Pull-to-refresh callback
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads profile and balance; the balance observer ends the refresh on success and on
        // error alike.
        loadUserInfo();
        loadAccountBalance();

    }
    /**
     * Sends the Alipay authorization code to the backend; on success, user info is reloaded so
     * aliPayId, the bind button text and the status label show the new binding.
     */
    public final void uploadAuthCode(String authCode) {
        // 构建授权码请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("authCode", authCode);

        // 调用后端授权码上传接口
        ApiService.createUserService().uploadAlipayAuthCode(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object response) {
                        loadUserInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    /**
     * A selected amount is required: if the selected option's amount is empty, only a toast is
     * shown. The option's account type goes through formatAmount, so "2.0" is sent as "2", while
     * id and payPwd are always sent empty.
     */
    public final void submitWithdraw() {
        BtDrawlMoneyModel selectedOption = adapter.getSelectedItem();

        if(selectedOption.getamount().isEmpty()){
            Toast.makeText(activity, "请选择提现金额！", Toast.LENGTH_SHORT).show();
        }else{
            // formatAmount parses with Double.parseDouble, so a null or non-numeric account type
            // throws here, before the button is disabled.
            String formattedDrawAmount =formatAmount(selectedOption.getAccountType());
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("amount", selectedOption.getamount());
            params.put("accountType", formattedDrawAmount);//种类
            params.put("id", "");
            params.put("payPwd","");
            // The withdraw button stays disabled until the request ends and is re-enabled on both
            // success and error.
            binding.withdrawButton.setEnabled(false);

            ApiService.createUserService().alipayApplyWithdrawal(params)
                    .compose(bindLifecycle(LifecycleEvent.DESTROY))
                    .compose(getSchedulerTransformer())
                    .compose(handleResult(false))
                    .subscribe(new ApiObserver(this) {
                        @Override
                        public void onNext(Object response) {
                            binding.withdrawButton.setEnabled(true);
                            // The balance reloads after the popup, so the shown figure reflects
                            // the withdrawal.
                            showWithdrawSuccess();
                            // Refresh the balance
                            loadAccountBalance();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            binding.withdrawButton.setEnabled(true);
                        }

                    });
        }
    }
    /**
     * Binds the entered real name and account; on success user info reloads, alipayAccount is
     * filled, and the next withdraw tap submits.
     */
    public final void bindAlipayAccount(String editText1, String editText2) {
        Map<String, Object> params = new HashMap<>();
        params.put("alipayRealName", editText1);
        params.put("alipayAccount", editText2);

        ApiService.createUserService().bindAlipayAccount(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object response) {
                        loadUserInfo();
                        Toast.makeText(activity, "支付宝验证成功！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }
    /**
     * Fetches the fixed withdrawal amounts. The untyped response is turned back into JSON and read
     * as a list of BtDrawlMoneyModel, and the anonymous TypeToken is what carries the generic
     * element type for that.
     */
    public final void loadWithdrawOptions(){
        HashMap<String,Object> params = new HashMap<>();
        ApiService.createUserService().withdrawFixedAmount(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        List<BtDrawlMoneyModel> list = gson.fromJson(
                                gson.toJson(o),
                                new TypeToken<List<BtDrawlMoneyModel>>() {
                                }.getType()
                        );

                        option =list;
                        adapter.submitList(option);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    /**
     * Shows "0" when the returned quantity is null or empty and stores the help URL. It calls
     * finishRefresh on both outcomes, so a pull-to-refresh ends once this request completes either
     * way.
     */
    public final void loadAccountBalance() {
        Map<String, Object> params = new HashMap<>();
        params.put("accountType", accountType);

        ApiService.createUserService().getAccountBalance(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object response) {
                        finishRefresh();
                        Gson gson = new Gson();
                        AccountBalanceModel response2 = gson.fromJson(gson.toJson(response), AccountBalanceModel.class);

                        binding.balanceText.setText(TextUtils.isEmpty(response2.getQuantity())?"0":response2.getQuantity());//余额
                        tipUrl=response2.getTipUrl();
                        requestCount=1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        requestCount=1;
                        finishRefresh();
                    }
                });
    }
    /**
     * The "#" pattern drops the fraction, with DecimalFormat's default half-even rounding: "7.0"
     * gives "7", "2.5" gives "2" and "3.5" gives "4". There is no grouping, so "1234" stays
     * "1234". Non-numeric text throws NumberFormatException, and null throws NullPointerException.
     */
    public final String formatAmount(String amount) {
        double value = Double.parseDouble(amount);
        DecimalFormat df = new DecimalFormat("#");
        return df.format(value);
    }

    // Load-more callback
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only counts load-more calls; it starts no request and does not end the load.
        requestCount++;
    }
    /**
     * Stores the user in UserManager and copies the Alipay account, the Alipay id and the numeric
     * user id, as text, into the fields the buttons read. The status label and the bind button
     * text follow whether the Alipay id is empty.
     */
    public final void loadUserInfo() {
        ApiService.createUserService().getUserInfo()
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(this) {
                    @Override
                    public void onNext(Object response) {
                        Gson gson = new Gson();
                        UserModel response2 = gson.fromJson(gson.toJson(response), UserModel.class);
                        UserManager.getInstance().setUser(response2);
                        alipayAccount=response2.getAliPayAccount();
                        aliPayId=response2.getAliPayId();
                        userId=String.valueOf(response2.getUserId());
                        if(aliPayId.isEmpty()){
                            binding.bindButton.setText("去绑定");
                            binding.alipayStatusText.setText("支付宝（未绑定）");//支付宝绑定
                        }else{
                            binding.bindButton.setText("已绑定");
                            binding.alipayStatusText.setText("支付宝（已绑定）");//支付宝绑定
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches the string that AlipayAuth needs; the response is read back through Gson as a
     * String, and authorization starts as soon as it arrives.
     */
    public final void fetchAuthInfo() {
        HashMap<String,Object> params = new HashMap<>();
        ApiService.createUserService().getAlipayAuthInfo(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        // The auth info is read as a plain string
                        Gson gson = new Gson();
                        String response = gson.fromJson(gson.toJson(o), String.class);
                        authInfo = response;
                        startAlipayAuth();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Passes this activity as the AuthCallback, so the result comes back through onSuccess,
     * onCancel or onFailure.
     */
    public final void startAlipayAuth() {
        AlipayAuth.startAuth(this, authInfo, this);
    }
    @Override
    public void onSuccess(String authCode) {
        // Each callback moves to the UI thread, because its handler shows toasts or dialogs,
        // whichever thread AlipayAuth calls back on.
        runOnUiThread(() -> onAuthSuccess(authCode));
    }

    @Override
    public void onCancel() {
        runOnUiThread(this::onAuthCancel);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        runOnUiThread(() -> showAuthFailure(errorCode, errorMessage));
    }

    private void onAuthSuccess(String authCode) {
        // The toast shows the raw auth code before it is uploaded.
        Toast.makeText(this, "授权成功，authCode: " + authCode, Toast.LENGTH_SHORT).show();
        // 调用后端授权码上传接口
        uploadAuthCode(authCode);
    }

    private void onAuthCancel() {
        Toast.makeText(this, "用户取消授权", Toast.LENGTH_SHORT).show();
    }

    private void showAuthFailure(String errorCode, String errorMessage) {
        // A missing Alipay app gets the install prompt; any other error shows its message in a
        // plain alert.
        if ("ALIPAY_NOT_INSTALLED".equals(errorCode)) {
            AlipayAuth.showInstallDialog(this);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("授权失败")
                    .setMessage(errorMessage)
                    .setPositiveButton("确定", null)
                    .show();
        }
    }

}
