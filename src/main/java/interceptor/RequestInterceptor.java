/*
 * Adds the token header to each outgoing request when UserManager reports a signed-in user with a
 * token; otherwise the request goes out unchanged.
 */
package interceptor;

import android.text.TextUtils;

import java.io.IOException;

import manager.UserManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the signed-in user's token with every call, in the header token.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserManager.getInstance().isLogin() ? UserManager.getInstance().getToken() : "";
        if (!TextUtils.isEmpty(token)) {
            // header replaces any token header already on the request.
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
