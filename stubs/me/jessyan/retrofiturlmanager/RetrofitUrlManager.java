// Stand-in for the RetrofitUrlManager library (not served here): only the members this app calls.
package me.jessyan.retrofiturlmanager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Switches the host of Retrofit requests at run time through an OkHttp interceptor.
 *
 * <ul>
 * <li>A request with header {@code Domain-Name: X} goes to the URL registered with
 * {@code putDomain(X, url)}; the header is removed before sending.</li>
 * <li>Otherwise, once {@link #setGlobalDomain} is set, every request goes to the global domain.</li>
 * <li>Scheme, host and port come from the new URL. After {@link #startAdvancedModel(String)} the
 * path segments of that base URL at the start of the request path are replaced by the path
 * segments of the new URL; without it the request path is kept as it is.</li>
 * </ul>
 */
public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile HttpUrl globalDomain;
    private volatile HttpUrl advancedBase;

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Adds the URL-switching interceptor to the builder and returns the builder. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    /** Turns on base-path replacement for requests built on the given base URL. */
    public void startAdvancedModel(String baseUrl) {
        HttpUrl url = HttpUrl.parse(baseUrl);
        if (url != null) {
            advancedBase = url;
        }
    }

    /** The URL every request goes to unless its Domain-Name header names another; invalid URLs are ignored. */
    public void setGlobalDomain(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed != null) {
            globalDomain = parsed;
        }
    }

    /** Registers the URL for requests with header {@code Domain-Name: name}; invalid URLs are ignored. */
    public void putDomain(String name, String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (name != null && parsed != null) {
            domains.put(name, parsed);
        }
    }

    /** The request with its URL switched as described above. */
    public Request processRequest(Request request) {
        Request.Builder builder = request.newBuilder();
        String name = request.header(DOMAIN_NAME);
        HttpUrl target = null;
        if (name != null) {
            builder.removeHeader(DOMAIN_NAME);
            target = domains.get(name);
        }
        if (target == null) {
            target = globalDomain;
        }
        if (target != null) {
            builder.url(rewrite(request.url(), target));
        }
        return builder.build();
    }

    private HttpUrl rewrite(HttpUrl url, HttpUrl target) {
        HttpUrl.Builder builder = url.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port());
        HttpUrl base = advancedBase;
        if (base != null) {
            List<String> requestSegments = url.encodedPathSegments();
            List<String> baseSegments = nonEmpty(base.encodedPathSegments());
            int strip = 0;
            if (requestSegments.size() >= baseSegments.size()
                    && requestSegments.subList(0, baseSegments.size()).equals(baseSegments)) {
                strip = baseSegments.size();
            }
            List<String> path = new ArrayList<>(nonEmpty(target.encodedPathSegments()));
            path.addAll(requestSegments.subList(strip, requestSegments.size()));
            StringBuilder joined = new StringBuilder();
            for (String segment : path) {
                joined.append('/').append(segment);
            }
            builder.encodedPath(joined.length() == 0 ? "/" : joined.toString());
        }
        return builder.build();
    }

    private static List<String> nonEmpty(List<String> segments) {
        List<String> out = new ArrayList<>();
        for (String segment : segments) {
            if (!segment.isEmpty()) {
                out.add(segment);
            }
        }
        return out;
    }
}
