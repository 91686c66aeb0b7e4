/*
 * Declares the account-side HTTP endpoints as a Retrofit interface: login and verification codes,
 * profile and payment settings, invites, wallet withdrawals, local ads, task rewards, viewing
 * history, group and contact management, and file upload. Every method is a POST against the base
 * URL held by Network and returns an RxJava Observable of ResultModel, so nothing is sent until
 * something subscribes. Most take a FieldMap that Retrofit sends as url-encoded form fields, one
 * per entry, while parameterless methods post an empty body. Only checkVersion types its payload,
 * and fileUpload alone sends a multipart body to a host chosen by its Domain-Name header.
 */
package com.belvarex.common.service;

import androidx.annotation.Keep;

import com.belvarex.common.network.ResultModel;
import com.belvarex.skit.bean.VersionModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Kept so Retrofit's reflective proxy still finds these methods and annotations after shrinking; a
 * null key or value in any FieldMap makes Retrofit throw while building the request.
 */
@Keep
public interface UserService {


    /**
     * Dial codes come back as an untyped Object that the caller must unpack.
     */
    @POST("sms/support/country")
    @FormUrlEncoded
//请求国家区号
    Observable<ResultModel<Object>> getCountry(
            @FieldMap Map<String, Object> data);


    //初始化app配置信息
    @POST("user/initConfig")
    @FormUrlEncoded
    Observable<ResultModel<Object>> getInitConfig(@FieldMap Map<String, Object> data);


    /**
     * Each entry of data becomes one field of the email request.
     */
    @POST("email/sendEmail")
    @FormUrlEncoded
//发送邮箱验证码
    Observable<ResultModel<Object>> sendEmailCode(
            @FieldMap Map<String, Object> data);

    /**
     * SMS counterpart of sendEmailCode, sent under the sms path.
     */
    @POST("sms/sendSms")
    @FormUrlEncoded
    //发送验证码
    Observable<ResultModel<Object>> sendPhoneCode(
            @FieldMap Map<String, Object> data);


    /**
     * Credentials travel as form fields from the map; the reply data stays untyped.
     */
    @POST("user/login")
    @FormUrlEncoded
//常规登录
    Observable<ResultModel<Object>> loginAccount(
            @FieldMap Map<String, Object> data);

    /**
     * Third-party login values go in data; the reply payload is an Object.
     */
    @POST("user/thirdAuthLogin")
    @FormUrlEncoded
    //第三方登录
    Observable<ResultModel<Object>> thirdAuthLogin(
            @FieldMap Map<String, Object> data);

    /**
     * Reset parameters pass only through the map, so the required keys are the caller's job.
     */
    @POST("user/resetPassword")
    @FormUrlEncoded
//重置密码
    Observable<ResultModel<Object>> resetPassword(
            @FieldMap Map<String, Object> data);

    /**
     * No checks happen here; whatever keys the map holds are posted unchanged.
     */
    @POST("user/bindPhone")
    @FormUrlEncoded
    //设置/换绑手机号
    Observable<ResultModel<Object>> bindPhone(
            @FieldMap Map<String, Object> data);

    /**
     * Posts to user/checkCode; the map supplies the values to verify.
     */
    @POST("user/checkCode")
    @FormUrlEncoded
    //检验验证码
    Observable<ResultModel<Object>> TeenageVerificationPhone(
            @FieldMap Map<String, Object> data);


    /**
     * Email variant of bindPhone, with its own endpoint under the user path.
     */
    @POST("user/bindEmail")
    @FormUrlEncoded
    //设置/换绑邮箱
    Observable<ResultModel<Object>> bindEmail(
            @FieldMap Map<String, Object> data);


    @POST("user/quitUser")
    @FormUrlEncoded
    // 解绑第三方账户
    Observable<ResultModel<Object>> quitUser(
            @FieldMap Map<String, Object> data);

    //用户信息
    @POST("user/userInfo")
    Observable<ResultModel<Object>> getUserInfo();

    /**
     * The target value travels in the map; the payload stays an untyped Object.
     */
    @POST("user/setPayPwd")
    @FormUrlEncoded
    // 修改支付密码为指定值
    Observable<ResultModel<Object>> submitChangePaypassword(
            @FieldMap Map<String, Object> data);

    /**
     * The code to redeem is sent as a form field taken from data.
     */
    @POST("user/using")
    @FormUrlEncoded
    //使用兑换码
    Observable<ResultModel<Object>> useRedeemCode(
            @FieldMap Map<String, Object> data);

    /**
     * The new name reaches the server only through the map.
     */
    @POST("user/setNick")
    @FormUrlEncoded
    //设置呢称
    Observable<ResultModel<Object>> setNick(
            @FieldMap Map<String, Object> data);


    @POST("user/newPeopleCash")
    @FormUrlEncoded
    //用户新人弹窗
    Observable<ResultModel<Object>> userNewPeopleCash(
            @FieldMap Map<String, Object> data);


    @POST("feedback/submitFeedback")
    @FormUrlEncoded
    //提交意见反馈
    Observable<ResultModel<Object>> submitFeedback(
            @FieldMap Map<String, Object> data);


    /**
     * No parameters, so Retrofit posts an empty body for this lookup.
     */
    @POST("invite/inviteInfo")
    //获取邀请码绑定信息
    Observable<ResultModel<Object>> getInviteInfo();

    /**
     * Form-encoded counterpart of getInviteInfo that sends the code to bind in data.
     */
    @POST("invite/bind")
    @FormUrlEncoded
    //绑定邀请码
    Observable<ResultModel<Object>> bindInvite(
            @FieldMap Map<String, Object> data);

    /**
     * Query keys for this list are set entirely by the caller's map.
     */
    @POST("invite/myInvite")
    @FormUrlEncoded
    //我邀请的好友
    Observable<ResultModel<Object>> getInviteFriend(
            @FieldMap Map<String, Object> data);


    /**
     * Withdrawal details come wholly from the map.
     */
    @POST("wallet/applyWithdrawal")
    @FormUrlEncoded
    //申请提现
    Observable<ResultModel<Object>> alipayApplyWithdrawal(
            @FieldMap Map<String, Object> data);

    /**
     * A separate wallet endpoint from applyWithdrawal, with the same form-field shape.
     */
    @POST("wallet/withdrawFixedAmount")
    @FormUrlEncoded
    //固定金额提现
    Observable<ResultModel<Object>> withdrawFixedAmount(
            @FieldMap Map<String, Object> data);


    @POST("user/bindAlipay")
    @FormUrlEncoded
    //使用授权码
    Observable<ResultModel<Object>> uploadAlipayAuthCode(
            @FieldMap Map<String, Object> data);


    /**
     * Differs from uploadAlipayAuthCode only by endpoint; both post form fields from data.
     */
    @POST("user/bindAlipayAccount")
    @FormUrlEncoded
    //绑定支付宝授权信息
    Observable<ResultModel<Object>> bindAlipayAccount(
            @FieldMap Map<String, Object> data);


    /**
     * Reports a click as form fields under the localAd path.
     */
    @POST("localAd/localAdClick")
    @FormUrlEncoded
    //本地广告点击统计
    Observable<ResultModel<Object>> statisticsLocalAdClick(
            @FieldMap Map<String, Object> data);

    @POST("localAd/getLocalAd")
    @FormUrlEncoded
    //广告信息列表
    Observable<ResultModel<Object>> localAdGetLocalAd(
            @FieldMap Map<String, Object> data);


    /**
     * Sits under the localAd path; popup parameters come from data.
     */
    @POST("localAd/homepagePopup")
    @FormUrlEncoded
    //首页弹窗
    Observable<ResultModel<Object>> LocalAdHomepagePopupClick(
            @FieldMap Map<String, Object> data);


    //获取支付宝授权信息
    @POST("user/authorize/alipay")
    @FormUrlEncoded
    Observable<ResultModel<Object>> getAlipayAuthInfo(
            @FieldMap Map<String, Object> data);

    //获取账户余额
    @POST("user/accountBalance")
    @FormUrlEncoded
    Observable<ResultModel<Object>> getAccountBalance(
            @FieldMap Map<String, Object> data);

    //获取账户明细
    @POST("user/accountRecord")
    @FormUrlEncoded
    Observable<ResultModel<Object>> getAccountRecord(
            @FieldMap Map<String, Object> data);

    /**
     * Query endpoint for code details, separate from useRedeemCode on user/using.
     */
    @POST("user/redeemCode")
    @FormUrlEncoded
    //获取兑换码信息
    Observable<ResultModel<Object>> getRedeemCode(
            @FieldMap Map<String, Object> data);


    /**
     * The only method here with a typed payload, so callers read VersionModel fields directly.
     */
    @POST("app/version/queryAppVersion")
    @FormUrlEncoded
    Observable<ResultModel<VersionModel>> checkVersion(@FieldMap Map<String, Object> data);


    //金币-签到
    @POST("task/checkInNew")
    @FormUrlEncoded
    Observable<ResultModel<Object>> goGetJinBiCheck(
            @FieldMap Map<String, Object> data);

    @POST("task/newPeopleSeeDrama")
    @FormUrlEncoded
    //新人看剧
    Observable<ResultModel<Object>> gonewPeopleSeeDrama(
            @FieldMap Map<String, Object> data);

    /**
     * Same shape as gonewPeopleSeeDrama: a task endpoint fed by the caller's map.
     */
    @POST("task/newPeopleGift")
    @FormUrlEncoded
    //新人礼包
    Observable<ResultModel<Object>> goMenXinNewPeopleGift(
            @FieldMap Map<String, Object> data);

    @POST("task/communityGroupChat")
    @FormUrlEncoded
    //社群群聊任务
    Observable<ResultModel<Object>> taskCommunityGroupChat(
            @FieldMap Map<String, Object> data);


    /**
     * Each subscription sends one report, so resubscribing repeats it.
     */
    @POST("drama/play")
    @FormUrlEncoded
    //视频播放秒数统计
    Observable<ResultModel<Object>> videoPlaySecond(
            @FieldMap Map<String, Object> data);

    @POST("drama/recentlyViewed")
    @FormUrlEncoded
    //最近观看
    Observable<ResultModel<Object>> getRecentlyViewed(
            @FieldMap Map<String, Object> data);

    @POST("drama/favoriteRecord")
    @FormUrlEncoded
    //获取收藏记录
    Observable<ResultModel<Object>> getFavoriteRecord(
            @FieldMap Map<String, Object> data);

    /**
     * Posts to the same focus/focusList path as IndexService.getIndexFocusList.
     */
    @POST("focus/focusList")
    @FormUrlEncoded
    //获取关注列表
    Observable<ResultModel<Object>> getFocusList(
            @FieldMap Map<String, Object> data);

    /**
     * Order history sits under the vip path, next to IndexService's recharge endpoints.
     */
    @POST("vip/orderList")
    @FormUrlEncoded
    //获取订单记录
    Observable<ResultModel<Object>> getOrderRecord(
            @FieldMap Map<String, Object> data);


    /**
     * No parameters, so Retrofit sends an empty body and the list comes back untyped.
     */
    @POST("go/group/list")
    //获取群聊列表
    Observable<ResultModel<Object>> getChatGroupList();

    @POST("go/group/create")
    @FormUrlEncoded
    //群建群
    Observable<ResultModel<Object>> createGroup(@FieldMap Map<String, Object> data);


    /**
     * The group to look up is named by a key the caller puts in data.
     */
    @POST("go/group/info")
    @FormUrlEncoded
    //群详情
    Observable<ResultModel<Object>> getChatGroupInfo(@FieldMap Map<String, Object> data);

    @POST("go/group/update")
    @FormUrlEncoded
        //群聊信息修改
    Observable<ResultModel<Object>> groupUpdate(@FieldMap Map<String, Object> data);

    @POST("go/contacts/info")
    @FormUrlEncoded
    //群聊请求用户信息
    Observable<ResultModel<Object>> getChatUserInfo(@FieldMap Map<String, Object> data);

    @POST("go/group/dismiss")
    @FormUrlEncoded
    //解散群聊
    Observable<ResultModel<Object>> dismissGroup(@FieldMap Map<String, Object> data);

    /**
     * Regular-group join; the ultra group equivalent is joinUltraGroup.
     */
    @POST("go/group/join")
    @FormUrlEncoded
    //加入群聊
    Observable<ResultModel<Object>> joinGroup(@FieldMap Map<String, Object> data);

    /**
     * Lists pending join requests, which joinSubmit then answers.
     */
    @POST("go/group/joinList")
    @FormUrlEncoded
    //群申请列表
    Observable<ResultModel<Object>> joinList(@FieldMap Map<String, Object> data);

    /**
     * Answers entries from joinList; the decision travels in data.
     */
    @POST("go/group/joinSubmit")
    @FormUrlEncoded
    //批复群聊申请
    Observable<ResultModel<Object>> joinSubmit(@FieldMap Map<String, Object> data);

    @POST("go/contacts/accept")
    @FormUrlEncoded
    //同意申请
    Observable<ResultModel<Object>> acceptFriend(@FieldMap Map<String, Object> data);

    @POST("go/contacts/apply")
    @FormUrlEncoded
    //申请联系人
    Observable<ResultModel<Object>> applyFriend(@FieldMap Map<String, Object> data);

    @POST("go/contacts/applyList")
    @FormUrlEncoded
    //获取用户审核列表
    Observable<ResultModel<Object>> applyList(@FieldMap Map<String, Object> data);

    @POST("go/contacts/delete")
    @FormUrlEncoded
    //删除联系人
    Observable<ResultModel<Object>> delFriend(@FieldMap Map<String, Object> data);

    /**
     * No parameters, so the whole address book comes from one empty-body POST.
     */
    @POST("go/contacts/index")
    //获取用户通讯录
    Observable<ResultModel<Object>> getAddressBook();

    @POST("go/contacts/getCustomerServiceList")
    //获取客服列表
    Observable<ResultModel<Object>> getCustomerServiceList();

    /**
     * Posts an empty body to go/contacts/waitContactStat and returns the untyped envelope.
     */
    @POST("go/contacts/waitContactStat")
    Observable<ResultModel<Object>> waitContactStat();

    @POST("go/contacts/search")
    @FormUrlEncoded
    //搜索联系人
    Observable<ResultModel<Object>> searchFriend(@FieldMap Map<String, Object> data);

    @POST("go/contacts/setStar")
    @FormUrlEncoded
    //设置备注
    Observable<ResultModel<Object>> setStar(@FieldMap Map<String, Object> data);

    /**
     * 获取信息列表/获取全部已发公告
     */
    @POST("news/queryList")
    @FormUrlEncoded
    Observable<ResultModel<Object>> getMessageList(@FieldMap Map<String, Object> data);

    /**
     * 活动详情-获取当前活动签到信息
     */
    @POST("task/benefitInfo")
    @FormUrlEncoded
    Observable<ResultModel<Object>> setBenefitInfoList(@FieldMap Map<String, Object> data);

    /**
     * 公告-信息已读
     */
    @POST("news/readNews")
    @FormUrlEncoded
    Observable<ResultModel<Object>> readNews(@FieldMap Map<String, Object> data);


    /**
     * Group notice lookup, paired by path with go/group/setNotice, which setGroupAnnouncement
     * uses.
     */
    @POST("go/group/getNotice")
    @FormUrlEncoded
    Observable<ResultModel<Object>> getNotice(@FieldMap Map<String, Object> data);


    @POST("go/group/query")
    @FormUrlEncoded
        //查询群成员列表
    Observable<ResultModel<Object>> getGroupMembers(@FieldMap Map<String, Object> data);

    /**
     * Ultra groups have their own go/ugroup paths, separate from the go/group ones.
     */
    @POST("go/ugroup/list")
    //超级群列表
    Observable<ResultModel<Object>> getUltraGroupList();

    /**
     * Ultra group counterpart of getChatGroupInfo.
     */
    @POST("go/ugroup/info")
    @FormUrlEncoded
    //超级群详情
    Observable<ResultModel<Object>> getUltraGroupInfo(@FieldMap Map<String, Object> data);

    /**
     * Ultra group counterpart of setGroupAnnouncement.
     */
    @POST("go/ugroup/setNotice")
    @FormUrlEncoded
    //设置超级群公告
    Observable<ResultModel<Object>> setUltraGroupAnnouncement(@FieldMap Map<String, Object> data);

    @POST("go/group/setNotice")
    @FormUrlEncoded
    //设置群公告
    Observable<ResultModel<Object>> setGroupAnnouncement(@FieldMap Map<String, Object> data);

    @POST("go/group/setInvite")
    @FormUrlEncoded
    //设置邀请类型
    Observable<ResultModel<Object>> setInvite(@FieldMap Map<String, Object> data);

    /**
     * Ultra group counterpart of joinGroup.
     */
    @POST("go/ugroup/join")
    @FormUrlEncoded
    //加入超级群
    Observable<ResultModel<Object>> joinUltraGroup(@FieldMap Map<String, Object> data);

    /**
     * Ultra group counterpart of groupUpdate.
     */
    @POST("go/ugroup/update")
    @FormUrlEncoded
    //超级群信息修改
    Observable<ResultModel<Object>> ultraGroupUpdate(@FieldMap Map<String, Object> data);


    @POST("go/group/muteList")
    @FormUrlEncoded
        //禁言群成员
    Observable<ResultModel<Object>> setForbiddenList(@FieldMap Map<String, Object> data);

    /**
     * Whitelist read under go/group/muteWhitelist; setForbiddenWhiteList posts to
     * muteWhitelistUpdate instead.
     */
    @POST("go/group/muteWhitelist")
    @FormUrlEncoded
        //请求禁言白名单
    Observable<ResultModel<Object>> requestMuteWhiteList(@FieldMap Map<String, Object> data);

    @POST("go/group/mute")
    @FormUrlEncoded
        //设置全员禁言
    Observable<ResultModel<Object>> setAllMemberMute(@FieldMap Map<String, Object> data);

    @POST("go/group/muteWhitelistUpdate")
    @FormUrlEncoded
        // 设置禁言白名单
    Observable<ResultModel<Object>> setForbiddenWhiteList(@FieldMap Map<String, Object> data);

    @POST("go/group/quit")
    @FormUrlEncoded
        // 退群
    Observable<ResultModel<Object>> groupQuit(@FieldMap Map<String, Object> data);

    /**
     * Ultra group counterpart of groupQuit, under go/ugroup/quit.
     */
    @POST("go/ugroup/quit")
    @FormUrlEncoded
        //退出超级群
    Observable<ResultModel<Object>> quitUltraGroup(@FieldMap Map<String, Object> data);

    @POST("go/group/quit")
    @FormUrlEncoded
        //退出群聊
    Observable<ResultModel<Object>> quitGroup(@FieldMap Map<String, Object> data);

    //用户注销
    @POST("user/destroy")
    Observable<ResultModel<Object>> destroyUser();


    /**
     * Multipart upload: each PartMap key names a part built from its RequestBody, and the parts
     * list is appended as given. RetrofitUrlManager, which Network's default client includes,
     * reads the Domain-Name header and sends this call to the host registered as fileUpload
     * instead of the base URL.
     */
    @POST("oss/fileUpload")
    @Headers("Domain-Name:fileUpload")
    @Multipart
    //上传文件
    Observable<ResultModel<Object>> fileUpload(@PartMap Map<String, RequestBody> data,
                                               @Part List<MultipartBody.Part> parts);

    /**
     * 领福利-餐饮打卡奖励
     */
    @POST("task/diningCheckIn")
    @FormUrlEncoded
    Observable<ResultModel<Object>> goGetDiningCheckIn(
            @FieldMap Map<String, Object> data);


}
