/*
 * Declares the home-side HTTP endpoints as a Retrofit interface: task rewards and check-in, coin
 * recharge and order state, drama lists and search, likes and favorites, creator pages, and
 * episode unlocking. Every method is a POST resolved against the base URL that Network holds and
 * returns an RxJava Observable of ResultModel. No request goes out until something subscribes, and
 * each new subscription sends it again. Methods with a FieldMap send each map entry as a
 * url-encoded form field, while parameterless ones post an empty body. Only getSkitHomeInfo types
 * its payload; the others leave data as Object for callers to convert.
 */
package com.belvarex.common.service;

import androidx.annotation.Keep;

import com.belvarex.common.network.ResultModel;
import com.belvarex.skit.bean.SkitHomeInfoModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Kept so that Retrofit's reflective proxy still finds these methods and their annotations after
 * shrinking. A null key or value inside any FieldMap makes Retrofit throw while building the
 * request, so absent parameters should be left out of the map rather than put in as null.
 */
@Keep
public interface IndexService {


    //用户签到/领福利信息
    @POST("task/taskDetails")
    Observable<ResultModel<Object>> getSignInfo();

    // 用户看广告
    @FormUrlEncoded
    @POST("task/watchAds")
    Observable<ResultModel<Object>> watchAds(
            @FieldMap Map<String, Object> data);

    //任务分享
    @POST("task/share")
    Observable<ResultModel<Object>> taskShare();


    // 充值金币页面-------------------------------------------Start
    //获取充值选项信息
    @POST("vip/rechargeOption")
    Observable<ResultModel<Object>> getRechargeOption();


    //支付类型
    @POST("vip/payType")
    Observable<ResultModel<Object>> getPayMethod();

    //创建充值订单
    @FormUrlEncoded
    @POST("vip/preOrder")
    Observable<ResultModel<Object>> createOrder(
            @FieldMap Map<String, Object> data);

    //查询订单支付状态
    @FormUrlEncoded
    @POST("vip/payOrderState")
    Observable<ResultModel<Object>> getPayOrderState(
            @FieldMap Map<String, Object> data);
    // 充值金币页面-------------------------------------------End

    //即将上线
    @FormUrlEncoded
    @POST("vip/comingSoon")
    Observable<ResultModel<Object>> getComingSoon(
            @FieldMap Map<String, Object> data);

    //兑换商品
    @FormUrlEncoded
    @POST("vip/exchangeProduct")
    Observable<ResultModel<Object>> getExchangeProduct(
            @FieldMap Map<String, Object> data);


    /**
     * Unlike the FieldMap methods around it, check-in takes no arguments and no form encoding, so
     * Retrofit posts an empty body to task/checkIn. The reply's data stays an untyped Object.
     */
    @POST("task/checkIn")
    //签到
    Observable<ResultModel<Object>> toSign();




    // 主页banner剧集详情-----------------------------------
    @FormUrlEncoded
    @POST("drama/episodeDetailsAll")
    Observable<ResultModel<Object>> getEpisodeDetailsALL(
            @FieldMap Map<String, Object> data);

 // 主页猜你喜欢-----------------------------------
    @FormUrlEncoded
    @POST("recommend/recommendDrama")
    Observable<ResultModel<Object>> getRecommendDramaList(
            @FieldMap Map<String, Object> data);
    // 花絮---------------------------------------------------------------
    //获取首页关注列表
    @FormUrlEncoded
    @POST("focus/focusList")
    Observable<ResultModel<Object>> getIndexFocusList(
            @FieldMap Map<String, Object> data);




    // 创作者--------------------------------------------------------------Start
    //获取全部推荐创作者列表
    @FormUrlEncoded
    @POST("focus/recommendFocus")
    Observable<ResultModel<Object>> recommendFocus(
            @FieldMap Map<String, Object> data);

    //获取创作者信息
    @FormUrlEncoded
    @POST("focus/orgDetail")
    Observable<ResultModel<Object>> getAuthorInfo(
            @FieldMap Map<String, Object> data);

    //获取创作者剧集列表
    @FormUrlEncoded
    @POST("focus/episodeList")
    Observable<ResultModel<Object>> getAuthorEpisodeList(
            @FieldMap Map<String, Object> data);
    // 创作者--------------------------------------------------------------END


//    花絮关注
    @FormUrlEncoded
    @POST("focus/focusOn")
    Observable<ResultModel<Object>> toFocusOn(
            @FieldMap Map<String, Object> data);



    // 搜索---------------------------------------------------------  Star

    //搜索
    @FormUrlEncoded
    @POST("drama/search")
    Observable<ResultModel<Object>> getSearchVideo(
            @FieldMap Map<String, Object> data);

    //剧集点赞
    @FormUrlEncoded
    @POST("drama/likes")
    Observable<ResultModel<Object>> toLike(
            @FieldMap Map<String, Object> data);

    //剧集收藏
    @FormUrlEncoded
    @POST("drama/favorite")
    Observable<ResultModel<Object>> toCollect(
            @FieldMap Map<String, Object> data);

    //剧集热播榜
    @FormUrlEncoded
    @POST("drama/hotDrama")
    Observable<ResultModel<Object>> getHotDrama(
            @FieldMap Map<String, Object> data);


    // 搜索---------------------------------------------------------  End


    //获取解锁所有剧集信息
    @FormUrlEncoded
    @POST("drama/unlockAllInfo")
    Observable<ResultModel<Object>> unlockAllInfo(
            @FieldMap Map<String, Object> data);

    //广告解锁单集
    @FormUrlEncoded
    @POST("drama/adUnlock")
    Observable<ResultModel<Object>> unlockAdsEpisode(
            @FieldMap Map<String, Object> data);

    //购买单集
    @FormUrlEncoded
    @POST("drama/buyEpisode")
    Observable<ResultModel<Object>> unlockOneEpisode(
            @FieldMap Map<String, Object> data);


    /**
     * Form-encoded like the single-episode unlocks above it: every entry of data is sent as a
     * url-encoded field named by its key. This interface fixes none of the keys, so the caller's
     * map alone decides what the server receives for the whole-drama unlock.
     */
    @FormUrlEncoded
    @POST("drama/unlockDramaAll")
//解锁全部剧集
    Observable<ResultModel<Object>> unlockAllEpisode(
            @FieldMap Map<String, Object> data);

    // 获取剧场首页
    @POST("drama/dramaHome")
    Observable<ResultModel<SkitHomeInfoModel>> getSkitHomeInfo();

    /**
     * 搜索推荐
     */
    @POST("drama/searchRecommendations")
    Observable<ResultModel<Object>> getSearchRecommendations();

    // 获取剧场分类
    @FormUrlEncoded
    @POST("drama/categoryDramaPage")
    Observable<ResultModel<Object>> getSkitCategoryList(
            @FieldMap Map<String, Object> data);

}
