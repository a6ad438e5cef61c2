/*
 * Turns annotated Java interfaces into asynchronous HTTP calls made with OkHttp. createApi returns
 * a dynamic proxy, and each call on it is read by parseRequest, replacePathParams, parseHeaders
 * and parseFormParams, then sent by enqueueRequest. Every request passes through four interceptors
 * in this order: common headers, cookie saving, cookie injection and logging. Cookies are kept per
 * site in a shared DataSource. Each outcome, whether success, HTTP error or I/O failure, becomes a
 * BaseResult subclass built by reflection from the callback's type argument. It gets an
 * HttpResponse record attached and is posted to the main thread.
 */
package com.talvavia.sdk.witgame.net.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvavia.sdk.witgame.SdkConstants;
import com.talvavia.sdk.witgame.api.ResultCallback;
import com.talvavia.sdk.witgame.model2.BaseResult;
import com.talvavia.sdk.witgame.model2.HttpResponse;
import com.talvavia.sdk.witgame.common.res.ResourceLookup;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.ToastUtils;
import com.talvavia.sdk.witgame.data.DataManager;
import com.talvavia.sdk.witgame.data.contract.DataSource;
import com.talvavia.sdk.witgame.data.model.Cookie;
import com.talvavia.sdk.witgame.file.UserAgentProvider;
import com.talvavia.sdk.witgame.http.HttpMethod;
import com.talvavia.sdk.witgame.http.annotation.Field;
import com.talvavia.sdk.witgame.http.annotation.FieldMap;
import com.talvavia.sdk.witgame.http.annotation.Get;
import com.talvavia.sdk.witgame.http.annotation.Header;
import com.talvavia.sdk.witgame.http.annotation.HeaderList;
import com.talvavia.sdk.witgame.http.annotation.HeaderMap;
import com.talvavia.sdk.witgame.http.annotation.Path;
import com.talvavia.sdk.witgame.http.annotation.Post;
import com.talvavia.sdk.witgame.http.annotation.Url;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/*Api 客户端*/
public final class ApiClient {

    /**
     * Log tag passed to LogHelper for every line written by logMessage.
     */
    private final String TAG = "request_";

    /**
     * Built once in the constructor with the interceptor chain and, when available, the
     * system-trust SSL factory; every request made by enqueueRequest goes through this one client.
     */
    private OkHttpClient client;
    /**
     * Handler on the main looper; results are posted through it so callbacks run on the UI thread,
     * not on OkHttp's worker threads.
     */
    private Handler mainHandler;
    /**
     * Holds the application context, not the caller's context, so a long-lived client does not
     * keep an Activity alive.
     */
    private Context context;
    private ResourceLookup resourceLookup;
    /**
     * Per-site cookie storage shared by CookieSaver, which writes to it, and CookieInjector, which
     * reads from it.
     */
    private DataSource cookieStore;

    /**
     * Field initializers run before the constructor body, so this is already set when
     * createSslSocketFactory and builder.sslSocketFactory use it; it is null if the platform
     * offers no X509 trust manager.
     */
    private final X509TrustManager trustManager = createSystemTrustManager();

    /**
     * Carries one result to its callback as a Runnable posted on mainHandler; a null callback
     * makes run a no-op.
     */
    private class ResultDelivery<T extends BaseResult> implements Runnable {

        private T result;
        private ResultCallback<T> callback;

        public ResultDelivery(ResultCallback<T> callback, T result) {
            this.callback = callback;
            this.result = result;
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }

    /**
     * Private, so every usable instance comes through the Context constructor, which sets up the
     * client, stores and handler.
     */
    private ApiClient() {

    }

    /**
     * Throws NullPointerException for a null context; otherwise wires the cookie store and
     * resource lookup, then builds the OkHttp client with a 60-second read timeout.
     */
    public ApiClient(Context context) {

        if (context == null) {
            throw new NullPointerException("context is null");
        }

        this.context = context.getApplicationContext();
        cookieStore = DataManager.getInstance(this.context);
        resourceLookup = new ResourceLookup(this.context);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order added: common headers first, then the cookie
        // saver wraps the rest of the chain, then cookies are injected, and logging runs last so
        // it sees every header added above it.
        builder.addInterceptor(headerInterceptor)
                .addInterceptor(new CookieSaver())
                .addInterceptor(new CookieInjector())
                .addInterceptor(new LoggingInterceptor()).readTimeout(60, TimeUnit.SECONDS);
        // When no socket factory can be made, the builder's default TLS setup is used instead.
        SSLSocketFactory sslSocketFactory = createSslSocketFactory();
        if (sslSocketFactory != null) {
            client = builder.sslSocketFactory(sslSocketFactory, trustManager).build();
        } else {
            client = builder.build();
        }
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Resolves a resource by its name through ResourceLookup, so strings can be looked up without
     * compile-time R references.
     */
    private int getResourceId(String name) {
        return resourceLookup.getResourceId(name);
    }

    private String getStringRes(int id) {
        return context.getString(id);
    }

    private void logMessage(String msg) {
        LogHelper.i(TAG, msg);
    }

    /**
     * 系统默认的证书校验
     */
    private static X509TrustManager createSystemTrustManager() {
        // The factory is initialized with a null KeyStore, which selects the platform's default
        // trusted certificates; the first X509 manager found is returned, and any exception ends
        // in null.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds the stored cookies for the request's site root on the way down the chain, one Cookie
     * header per stored name=value string.
     */
    private class CookieInjector implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            // Only the cookies saved for the request's own site are attached.
            Set<String> set = cookieStore.getCookies(original.url().resolve("/").toString());
            for (String cookie : set) {
                builder.addHeader("Cookie", cookie);
                // Only the part before the first "=" is logged, so cookie values never reach the
                // log.
                logMessage("AddCookies: " + cookie.split("=")[0]);
            }
            Request request = builder.build();
            return chain.proceed(request);
        }
    }

    /**
     * 接口请求时的公共头部参数
     */
    private Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            String agent = UserAgentProvider.getUserAgent();
            // Each header is removed before it is added, so any value set on the request, for
            // example by a Header annotation, is replaced and only one copy is sent.
            builder.removeHeader("version").addHeader("version", SdkConstants.SDK_VERSION)
                    .removeHeader("platform").addHeader("platform", SdkConstants.PLATFORM)
                    .removeHeader("User-Agent").addHeader("User-Agent", agent);
            Request request = builder.build();
            return chain.proceed(request);
        }
    };

    /**
     * Proceeds first and stores cookies after the response returns, so cookies from one response
     * are attached only to later requests.
     */
    private class CookieSaver implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // Only responses carrying Set-Cookie are stored, as name=value pairs under the request's
            // site; a new cookie replaces the one of the same name, and an expired one is dropped.
            if (!response.headers("Set-Cookie").isEmpty()) {
                // Read and written as one step, so two answers at once keep both their cookies.
                synchronized (CookieSaver.class) {
                    String site = request.url().resolve("/").toString();
                    // The stored set for the site is edited in place and then saved back whole,
                    // replacing the previous record for that site.
                    HashSet<String> cookies = cookieStore.getCookies(site);
                    for (String header : response.headers("Set-Cookie")) {
                        // Parsing against the request URL applies OkHttp's domain and path checks;
                        // a header it rejects yields null and is skipped.
                        okhttp3.Cookie parsed = okhttp3.Cookie.parse(request.url(), header);
                        if (parsed == null) {
                            continue;
                        }
                        // The loop runs over a copy, so entries can be removed from the live set
                        // without a ConcurrentModificationException.
                        for (String old : new HashSet<>(cookies)) {
                            if (old.split("=")[0].equals(parsed.name())) {
                                cookies.remove(old);
                            }
                        }
                        // A cookie that is already past its expiry, such as one sent with
                        // Max-Age=0, is not added back, so the removal above simply deletes it.
                        if (parsed.expiresAt() > System.currentTimeMillis()) {
                            cookies.add(parsed.name() + "=" + parsed.value());
                        }
                    }
                    cookieStore.saveCookie(new Cookie().setUrl(site).setCookieSet(cookies));
                }
            }
            return response;
        }
    }

    /**
     * Logs method, URL, headers, form fields and the full response body with the elapsed time. The
     * body is read into memory and rebuilt, because an OkHttp body can be read only once.
     */
    private class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            logMessage("=====================================请求数据=======================================");
            logMessage(request.method() + " " + request.url().toString());
            Headers headers = request.headers();
            if (headers != null) {
                Map<String, List<String>> map = headers.toMultimap();
                if (map != null && map.size() > 0) {
                    logMessage("=====================================header start=======================================");
                    Set<Map.Entry<String, List<String>>> set = map.entrySet();
                    for (Map.Entry<String, List<String>> s : set) {
                        List<String> values = s.getValue();
                        if (values == null || values.size() == 0) {
                            continue;
                        }
                        for (int i = 0; i < values.size(); i++) {
                            // Cookie header values are printed as "***"; every other header is
                            // logged as sent.
                            String value = "Cookie".equalsIgnoreCase(s.getKey()) ? "***" : values.get(i);
                            logMessage(s.getKey() + " = " + value);
                        }
                    }
                    logMessage("=====================================header end=======================================");
                }
            }

            if (request.body() instanceof FormBody) {
                FormBody fb = (FormBody) request.body();
                if (fb.size() > 0) {
                    logMessage("=====================================param start=======================================");
                    for (int i = 0; i < fb.size(); i++) {
                        // Encoded names and values are logged, which is the form in which they go
                        // on the wire.
                        logMessage(fb.encodedName(i) + " = " + fb.encodedValue(i));
                    }
                    logMessage("=====================================param end=======================================");
                }
            }

            long t1 = System.currentTimeMillis();
            // Timing covers only the rest of the chain below this interceptor, which includes the
            // network exchange.
            Response response = chain.proceed(chain.request());
            long t2 = System.currentTimeMillis();
            long timeInterval = t2 - t1;
            MediaType mediaType = response.body().contentType();
            byte[] bytes = response.body().bytes();
            // Splits the elapsed milliseconds into minutes, seconds and milliseconds; for example
            // 75250 ms gives 1 minute, 15 seconds and 250 ms.
            long min = timeInterval / (1000 * 60);
            long seconds = timeInterval % (1000 * 60) / 1000;
            long millis = timeInterval % (1000 * 60) % 1000;
            String calcTime = "请求耗时 " + String.format("%d 分 %d 秒 %d 毫秒", min, seconds, millis);
            logMessage("============响应结果 " + response.code() + " " + calcTime + "=====" + request.url().toString());
            logMessage(new String(bytes));
            logMessage("====================================================================================");
            // A new body is built from the bytes already read, with the original media type, so
            // callers can still read the response after it has been logged.
            return response.newBuilder().code(response.code()).body(ResponseBody.create(mediaType, bytes)).request(chain.request()).protocol(response.protocol()).build();
        }
    }

    /**
     * Builds one uncached request from the parsed call and enqueues it, returning the Call at
     * once. The outcome always reaches the callback through mainHandler, unless the callback is
     * null or its result type cannot be created.
     */
    private <T extends BaseResult> Call enqueueRequest(String path, String method, Map<String, String> headerMap, Map<String, String> paramMap, final ResultCallback<T> callback) {
        // A null or blank path falls back to the base host; a relative path is appended to it, and
        // a full http or https URL is used unchanged.
        // The host can be pointed elsewhere with the system property witgame.api.host.
        String host = System.getProperty("witgame.api.host", "https://btsdk.7724.com/");
        String url = (path == null || path.trim().isEmpty()) ? "" : path;
        if (url.trim().isEmpty()) {
            url = host;
        } else {
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                // Host and path are joined with no separator added; with the default host ending
                // in "/", a path "user/info" becomes host + "user/info".
                url = host + url;
            }
        }
        // no-cache plus no-store makes every call go to the network and keeps responses out of any
        // HTTP cache.
        Request.Builder builder = new Request.Builder().cacheControl(new CacheControl.Builder().noCache().noStore().build()).url(url);
        if (headerMap != null) {
            for (String name : headerMap.keySet()) {
                // addHeader keeps duplicates from the request side, but version, platform and
                // User-Agent are later replaced by headerInterceptor.
                builder.addHeader(name, headerMap.get(name));
            }
        }

        FormBody.Builder formBuilder = new FormBody.Builder();
        if (paramMap != null) {
            for (String key : paramMap.keySet()) {
                formBuilder.add(key, paramMap.get(key));
            }
        }
        Request request;

        // A null method is treated as POST, matching the default from parseRequest.
        method = method == null ? HttpMethod.POST.value() : method;
        if (HttpMethod.GET.value().equals(method)) {
            // For GET the form fields are not sent; paramMap only reaches the server for other
            // methods, as a form-encoded body.
            request = builder.get().build();
        } else {
            request = builder.method(method, formBuilder.build()).build();
        }

        // enqueue runs the call on OkHttp's dispatcher threads, so both callback methods below run
        // off the main thread.
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logMessage("======================================响应结果==========================================");
                logMessage(e == null ? "IOException is null" : e.toString());
                logMessage("=======================================================================================");
                if (callback != null) {
                    String msg = e == null ? "IOException is null " : e.toString();
                    if (e instanceof SocketTimeoutException) {
                        // Timeouts and unknown hosts get localized messages looked up by resource
                        // name; any other exception keeps its toString text.
                        msg = getStringRes(getResourceId("shunbsdk_witgame_tips_http_connect_time_out"));
                    } else if (e instanceof UnknownHostException) {
                        msg = getStringRes(getResourceId("shunbsdk_witgame_tips_http_connect_server_not"));
                    }

                    // 结果类型取自回调接口的泛型参数
                    T t = null;
                    try {
                        // Works only when the callback's class directly implements a parameterized
                        // interface as its first interface, with a concrete class as the first
                        // type argument that has an accessible no-argument constructor; an
                        // anonymous ResultCallback of a concrete type meets this.
                        t = (T) ((Class<?>) ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0]).newInstance();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUtils.showToast(context, "create ABResult instance entity fail");
                    }
                    // If the result type cannot be created, a toast is shown and the callback is
                    // never called.
                    if (t == null) {
                        return;
                    }
                    // Failures without an HTTP status use code -1, so the result code reads
                    // "0_-1"; the "0_" prefix marks that no response came back.
                    t.markFailure().setResultCode("0_" + -1).setErrorMsg(msg);
                    t.setExtra(buildRecord(call.request(), -1, msg, "", false));
                    mainHandler.post(new ResultDelivery<>(callback, t));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback == null) {
                    return;
                }
                T t = null;
                try {
                    // Same reflective creation as in onFailure; any failure here also ends the
                    // call without notifying the callback.
                    t = (T) ((Class<?>) ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0]).newInstance();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.showToast(context, "create ABResult instance entity fail");
                }
                if (t == null) {
                    return;
                }

                if (response == null) {
                    t.markFailure().setResultCode("0_" + -1).setErrorMsg("response is null");
                    t.setExtra(buildRecord(call.request(), -1, t.getErrorMsg(), "", false));
                    mainHandler.post(new ResultDelivery<>(callback, t));
                    return;
                }

                if (response.isSuccessful()) {
                    // Successful responses get "1_" plus the status, for example "1_200", and the
                    // whole body is read and handed to parseBody on this worker thread.
                    t.markSuccess().setResultCode("1_" + response.code());
                    byte[] bytes = response.body().bytes();
                    t.parseBody(bytes);
                } else {
                    // A non-2xx status is a failure carrying the HTTP reason phrase; the body is
                    // not read, so the record's content comes from getBody, which may be empty.
                    t.markFailure().setResultCode("1_" + response.code()).setErrorMsg(response.message());
                }
                // The record takes its request from call.request(), which is the request as built
                // in enqueueRequest, before any interceptor headers or cookies were added.
                t.setExtra(buildRecord(call.request(), response.code(), t.getErrorMsg(), t.getBody() == null ? "" : new String(t.getBody()), t.isSuccess()));
                mainHandler.post(new ResultDelivery<>(callback, t));
            }
        });
        return call;
    }

    /**
     * Only interfaces are accepted, since java.lang.reflect.Proxy can implement nothing else;
     * every call on the returned object becomes one HTTP request.
     */
    public <T> T createApi(final Class<T> clazz) {
        if (!clazz.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        InvocationHandler invocationHandler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // toString, hashCode and equals are answered by this handler; they send nothing.
                if (method.getDeclaringClass() == Object.class) {
                    try {
                        // Invoked on the handler object, not the proxy, so these Object methods
                        // act on the handler.
                        return method.invoke(this, args);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }

                // Parses the HTTP method and raw path first; path placeholders are filled next,
                // then headers and form fields are read from the same arguments.
                String[] strings = parseRequest(method, args);

                String path = replacePathParams(strings[1], method, args);
                Map<String, String> headerMap = parseHeaders(method, args);
                Map<String, String> paramMap = parseFormParams(method, args);

                // The first argument that is a ResultCallback receives the result; with none, the
                // request is still sent but no result is delivered.
                ResultCallback resultCallback = null;
                if (args != null) {
                    for (Object obj : args) {
                        if (obj instanceof ResultCallback) {
                            resultCallback = (ResultCallback) obj;
                            break;
                        }
                    }
                }
                // The Call becomes the proxy method's return value, so interface methods must
                // declare void or a type that a Call can be assigned to.
                return enqueueRequest(path, strings[0], headerMap, paramMap, resultCallback);
            }
        };
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, invocationHandler);
    }

    /**
     * Returns {method, path}. A String argument marked Url overrides the annotation's path; Post
     * means POST, Get means GET, and with neither the method stays POST.
     */
    private String[] parseRequest(Method method, Object[] args) {
        // Index 0 holds the HTTP method and index 1 holds the path; they start as POST and an
        // empty path.
        String[] strings = new String[2];
        strings[0] = HttpMethod.POST.value();
        strings[1] = "";
        if (method == null) {
            return strings;
        }

        String path = "";
        Annotation[][] annotationArray = method.getParameterAnnotations();
        for (int i = 0, len = annotationArray.length; i < len; i++) {
            Annotation[] annotations = annotationArray[i];
            for (Annotation annotation : annotations) {
                // The break leaves only the inner loop, so if several parameters are marked Url
                // the last non-null String wins.
                if (annotation instanceof Url) {
                    // Only non-null String arguments count as a Url override; a null or non-String
                    // argument leaves the annotation's path in effect.
                    if (args != null && i < args.length && args[i] != null && args[i] instanceof String) {
                        path = (String) args[i];
                        break;
                    }
                }
            }
        }
        strings[1] = path;

        Post post = method.getAnnotation(Post.class);
        // Post is checked before Get, so a method carrying both is sent as POST.
        if (post != null) {
            strings[0] = HttpMethod.POST.value();
            // A blank Url argument is treated as absent, so the annotation's own value is used.
            strings[1] = (path == null || path.trim().isEmpty()) ? post.value() : path;
            return strings;
        }

        Get get = method.getAnnotation(Get.class);
        if (get != null) {
            strings[0] = HttpMethod.GET.value();
            strings[1] = (path == null || path.trim().isEmpty()) ? get.value() : path;
            return strings;
        }
        // Without Post or Get the result is POST with the Url argument's path, or an empty path,
        // which enqueueRequest turns into the bare host.
        return strings;
    }

    /**
     * HEADER
     * [
     * "HeaderName:HeaderValue",
     * ...
     * ]
     * <p>
     * [
     * 参数{Header/HeaderMap}
     * ]
     */
    private Map<String, String> parseHeaders(Method method, Object[] args) {
        // Headers from HeaderList are put first, so Header and HeaderMap parameters with the same
        // trimmed name overwrite them.
        Map<String, String> map = new HashMap<>();
        if (method == null) {
            return map;
        }

        HeaderList headerList = method.getAnnotation(HeaderList.class);
        if (headerList != null && headerList.value() != null && headerList.value().length > 0) {
            for (String s : headerList.value()) {
                // Entries without a colon are ignored, as are entries whose name part is blank.
                if (s == null || !s.contains(":")) {
                    continue;
                }

                String name = s.split(":")[0];
                if (name == null || name.trim().isEmpty()) {
                    continue;
                }
                // All the text after the first colon becomes the value, and the value is not
                // trimmed; e.g. "A: b:c" gives name "A" and value " b:c".
                map.put(name.trim(), s.substring(s.indexOf(":") + 1));
            }
        }
        if (args == null || args.length == 0) {
            return map;
        }

        Annotation[][] annotationArray = method.getParameterAnnotations();
        // Parameter annotations are read only when their count matches the argument count;
        // otherwise only the HeaderList headers are returned.
        if (annotationArray.length != args.length) {
            return map;
        }
        for (int i = 0; i < annotationArray.length; i++) {
            Annotation[] annotations = annotationArray[i];
            for (Annotation annotation : annotations) {
                if (!(annotation instanceof Header) && !(annotation instanceof HeaderMap)) {
                    continue;
                }
                // Header takes only String arguments; HeaderMap takes a Map whose null values
                // become empty strings. Later entries overwrite earlier ones with the same trimmed
                // name.
                if (annotation instanceof Header && args[i] instanceof String) {
                    String name = ((Header) annotation).value();
                    if (name != null && name.trim().length() > 0) {
                        map.put(name.trim(), (String) args[i]);
                    }
                } else if (annotation instanceof HeaderMap && args[i] instanceof Map) {
                    for (Map.Entry<String, Object> entry : ((Map<String, Object>) args[i]).entrySet()) {
                        String key = entry.getKey();
                        if (key == null || key.trim().isEmpty()) {
                            continue;
                        }
                        map.put(key.trim(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
                    }
                }
            }
        }
        return map;
    }

    /**
     * Replaces {name} placeholders with the values of Path-annotated String arguments. For
     * example, "user/{id}/info" with a Path "id" argument "42" becomes "user/42/info".
     * Placeholders with no matching argument stay as written.
     */
    private String replacePathParams(String path, Method method, Object[] args) {
        if (path == null || path.trim().isEmpty() || method == null) {
            return path;
        }

        if (args == null || args.length == 0) {
            return path;
        }

        Annotation[][] annotationArray = method.getParameterAnnotations();
        if (annotationArray.length != args.length) {
            return path;
        }

        // Matches braces with no nested braces inside, so each placeholder is found separately
        // even when several sit in one path.
        String regex = "\\{[^{}]*\\}";
        String src = path;
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(src);
        List<String> desList = new ArrayList<>();
        while (m.find()) {
            desList.add(m.group(0));
        }
        // A path with no placeholders is returned unchanged before any arguments are examined.
        if (desList.size() == 0) {
            return path;
        }

        for (int i = 0; i < annotationArray.length; i++) {
            Annotation[] annotations = annotationArray[i];
            for (Annotation annotation : annotations) {
                if (!(annotation instanceof Path)) {
                    continue;
                }

                if (args[i] == null) {
                    continue;
                }

                Class<?> mc = args[i].getClass();
                // The first test requires the argument's class to be exactly String, so only
                // String arguments are substituted; Integer or Long values leave their placeholder
                // in the path.
                if (String.class.equals(mc)
                        && !short.class.equals(mc) && !Short.class.equals(mc)
                        && !int.class.equals(mc) && !Integer.class.equals(mc)
                        && !long.class.equals(mc) && !Long.class.equals(mc)
                        && !float.class.equals(mc) && !Float.class.equals(mc)
                        && !double.class.equals(mc) && !Double.class.equals(mc)) {
                    Path pathParam = (Path) annotation;
                    String k = pathParam.value();
                    String v = String.valueOf(args[i]);
                    try {
                        // The value is URL-encoded only when encoded() is true; otherwise it is
                        // inserted as given.
                        if (pathParam.encoded()) {
                            v = URLEncoder.encode(v, "utf-8");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A blank Path name skips substitution entirely for that argument.
                    if (k != null && k.trim().length() != 0) {
                        for (String s : desList) {
                            // Placeholder names are compared after trimming, so "{ id }" matches a
                            // Path named "id".
                            String tag = s.substring(1, s.length() - 1).trim();
                            if (k.trim().equals(tag)) {
                                while (path.indexOf(s) >= 0) {
                                    path = path.replace(s, v);
                                }
                            }
                        }
                        // After each substitution the remaining placeholders are collected again
                        // from the updated path, so later Path arguments match only what is still
                        // unfilled.
                        desList.clear();
                        m = p.matcher(path);
                        while (m.find()) {
                            desList.add(m.group(0));
                        }
                    }
                }
            }
        }
        return path;
    }

    /**
     * 解析Post方法的参数
     */
    private Map<String, String> parseFormParams(Method method, Object[] args) {
        // Form fields are collected into a HashMap, so the order of fields in the body follows the
        // map's iteration, not the parameter order, and a repeated trimmed name keeps the last
        // value.
        Map<String, String> map = new HashMap<>();
        if (method == null) {
            return map;
        }

        if (args == null || args.length == 0) {
            return map;
        }

        Annotation[][] annotationArray = method.getParameterAnnotations();
        // As in parseHeaders, a mismatch between annotation and argument counts yields an empty
        // map.
        if (annotationArray.length != args.length) {
            return map;
        }
        for (int i = 0; i < annotationArray.length; i++) {
            Annotation[] annotations = annotationArray[i];
            for (Annotation annotation : annotations) {
                if (!(annotation instanceof FieldMap) && !(annotation instanceof Field)) {
                    continue;
                }
                // Field takes only String arguments; FieldMap takes a Map with null values
                // sent as empty strings. Either is URL-encoded first when its flag is set, and if
                // encoding fails the raw value is kept.
                if (annotation instanceof Field && args[i] instanceof String) {
                    String name = ((Field) annotation).value();
                    if (name != null && name.trim().length() > 0) {
                        String v = "";
                        if (args[i] != null) {
                            v = String.valueOf(args[i]);
                        }
                        try {
                            if (((Field) annotation).encoded()) {
                                // URLEncoder turns spaces into "+", so with encoded set, "a b" is
                                // stored as "a+b" before the form body is built.
                                v = URLEncoder.encode(v, "utf-8");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        map.put(name.trim(), v);
                    }
                } else if (annotation instanceof FieldMap && args[i] instanceof Map) {
                    for (Map.Entry<String, Object> entry : ((Map<String, Object>) args[i]).entrySet()) {
                        String key = entry.getKey();
                        if (key == null || key.trim().isEmpty()) {
                            continue;
                        }
                        String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
                        try {
                            if (((FieldMap) annotation).encoded()) {
                                value = URLEncoder.encode(value, "utf-8");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        map.put(key.trim(), value);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Builds a TLS context that trusts only what the system trust manager trusts; returns null
     * when that manager is missing or the context cannot be set up, and the constructor then keeps
     * OkHttp's default.
     */
    private SSLSocketFactory createSslSocketFactory() {
        if (trustManager == null) {
            return null;
        }
        SSLSocketFactory factory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            factory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return factory;
    }

    /**
     * Snapshots the request into an HttpResponse for the result's extra data: URL, every header
     * with all its values, decoded form fields, method, status code, success flag, message and
     * body text.
     */
    private HttpResponse buildRecord(Request request, int code, String msg, String body, boolean success) {
        String url = request.url().toString();
        Set<String> names;
        if (request.headers() == null) {
            names = new HashSet<>();
        } else {
            names = request.headers().names();
        }

        Map<String, List<String>> headers = new HashMap<>();
        if (names != null) {
            for (String key : names) {
                List<String> s = request.headers(key);
                if (s != null) {
                    headers.put(key, s);
                }
            }
        }

        Map<String, String> params = new HashMap<>();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            if (requestBody instanceof FormBody) {
                FormBody fb = (FormBody) requestBody;
                if (fb.size() > 0) {
                    for (int i = 0; i < fb.size(); i++) {
                        // Decoded names and values are used here, unlike the encoded ones in the
                        // log; a repeated field name keeps only its last value.
                        params.put(fb.name(i), fb.value(i));
                    }
                }
            }
        }
        HttpResponse httpResponse = new HttpResponse(url, headers, params);
        httpResponse.setMethod(request.method());
        // The time stamped is when this record is built, after the response or failure, not when
        // the request started.
        httpResponse.setTime(System.currentTimeMillis());
        httpResponse.setCode(code);
        httpResponse.setSuccess(success);
        httpResponse.setMessage(msg);
        httpResponse.setContent(body);
        return httpResponse;
    }
}
