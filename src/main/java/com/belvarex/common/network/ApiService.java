/*
 * Hands out Retrofit proxies for the user and index endpoint interfaces, all built on the single
 * Retrofit that Network caches, so Network must be configured before the first call.
 */
package com.belvarex.common.network;

import com.belvarex.common.service.IndexService;
import com.belvarex.common.service.UserService;

import retrofit2.Retrofit;

public class ApiService {

    /**
     * 用户中心
     */
    public static UserService createUserService() {
        return ApiService.retrofit().create(UserService.class);
    }

    /**
     * 首页
     */
    public static IndexService createIndexService() {
        return ApiService.retrofit().create(IndexService.class);
    }

    private static Retrofit retrofit() {
        return Network.getInstance().retrofit();
    }

}
