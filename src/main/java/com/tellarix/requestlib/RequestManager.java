/*
 * Sends each BaseRequest as an asynchronous POST through one shared OkHttp client and turns the
 * JSON reply into a BaseResponse. init must run before getInstance, since it sets both BASE_URL
 * and the single instance. sendRequest stores the listener and the call on the request, then
 * enqueues the call. Every outcome (network failure, reply or parse error) goes through deliver,
 * which posts to the main looper, so listeners always run on the main thread.
 */
package com.tellarix.requestlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tellarix.memorandum.config.UrlConfig;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends BaseRequests as POSTs to BASE_URL + getUrl() and hands the parsed {code, msg, content}
 * answer to the request's listener on the main thread.
 */
public class RequestManager {
    /**
     * Set only by init, from UrlConfig.server(baseUrl), and prefixed to every request url that
     * does not begin with "http".
     */
    public static String BASE_URL;
    /**
     * The single instance, replaced each time init runs; getInstance returns null before the first
     * init.
     */
    private static RequestManager instance;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * Empty means no token header is sent. The header is read as each request is built, so
     * setToken affects only later requests.
     */
    private String token = "";

    private RequestManager(Context context) {
        this.context = context;
    }

    public static void init(Context context, String baseUrl) {
        BASE_URL = UrlConfig.server(baseUrl);
        // Keeps the application context, so the singleton never holds the activity or service
        // passed to init.
        instance = new RequestManager(context.getApplicationContext());
    }

    public static RequestManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * isList: content is a JSON array of cls.
     */
    public void sendRequest(final BaseRequest request, Class<?> cls, boolean isList, OnRequestListener listener) {
        request.setListener(listener);
        // Gson needs a full generic type for lists: with isList and cls Note, content is read as
        // List<Note>; otherwise it is read as cls itself.
        final Type type = isList ? TypeToken.getParameterized(List.class, cls).getType() : cls;
        // Absolute urls pass through unchanged, while e.g. "user/login" becomes BASE_URL +
        // "user/login". The test is a plain prefix check, so any url starting with "http" counts
        // as absolute.
        String url = request.getUrl().startsWith("http") ? request.getUrl() : BASE_URL + request.getUrl();
        RequestBody body = request.getRequestBody();
        // A POST needs a body, so a request without one sends an empty byte array with no media
        // type.
        if (body == null) {
            body = RequestBody.create(null, new byte[0]);
        }
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (token != null && !token.isEmpty()) {
            builder.header("token", token);
        }
        Call call = client.newCall(builder.build());
        // Stored on the request before enqueuing, so it is already set when any callback runs.
        request.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on OkHttp's thread for IO failures such as no connection, and is always
                // reported as an error with code -1 and a fixed message.
                deliver(request, new BaseResponse<>(-1, "网络连接失败", null), false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any throw here, such as a body that is not a JSON object or a missing code
                    // field, falls to the catch below as code -2.
                    JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    int code = json.get("code").getAsInt();
                    JsonElement msg = json.get("msg");
                    JsonElement content = json.get("content");
                    // Content is parsed only on success and only when present. For example,
                    // {"code":0,"msg":"x","content":{}} arrives as an error with msg "x" and null
                    // content.
                    Object value = code == BaseResponse.SUCCESS && content != null && !content.isJsonNull()
                            ? gson.fromJson(content, type) : null;
                    // A missing or JSON-null msg becomes an empty string; success depends solely
                    // on code being equal to SUCCESS.
                    deliver(request, new BaseResponse<>(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString(), value),
                            code == BaseResponse.SUCCESS);
                } catch (Exception e) {
                    deliver(request, new BaseResponse<>(-2, "数据解析失败", null), false);
                } finally {
                    // Closes the response on every path, including after a parse failure.
                    response.close();
                }
            }
        });
    }

    private void deliver(final BaseRequest request, final BaseResponse response, final boolean success) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the posted task runs, not when the reply arrives, so
                // one cleared from the request in between is skipped.
                OnRequestListener listener = request.getListener();
                if (listener == null) {
                    return;
                }
                if (success) {
                    listener.onRequestSuccessful(request, response);
                } else {
                    listener.onRequestError(request, response);
                }
            }
        });
    }
}
