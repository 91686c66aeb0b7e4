package com.belvarex.common.base;

import com.belvarex.common.network.ResultModel;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * The result envelope's unwrapping, shared by BaseActivity and BaseFragment.
 */
final class ResultHandler {

    /** The code the server gives a success. */
    static final String SUCCESS = "10000";

    private ResultHandler() {
    }

    @SuppressWarnings("unchecked")
    static <R> ObservableTransformer<ResultModel<R>, R> handle(boolean emptyData) {
        return upstream -> upstream.flatMap(result -> {
            if (result == null || !(result.success || SUCCESS.equals(result.code))) {
                String message = result == null ? "请求失败" : result.message;
                return Observable.error(new ApiException(result == null ? "" : result.code, message));
            }
            if (result.data == null) {
                return emptyData ? Observable.just((R) new HashMap<String, Object>()) : Observable.empty();
            }
            return Observable.just(result.data);
        });
    }

    /** A failure answered by the server, with its code and message. */
    static class ApiException extends RuntimeException {
        final String code;

        ApiException(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
