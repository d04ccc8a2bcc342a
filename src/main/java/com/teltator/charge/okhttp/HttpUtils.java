/*
 * Sends GET requests through one OkHttpClient and delivers each result to an ICallBack on the main
 * thread through one Handler. obtain creates the single instance lazily. OkHttp runs its callbacks
 * on its own threads, so both outcome paths post to the main-looper handler before calling back.
 * Callers can therefore update views directly from the callback.
 */
package com.teltator.charge.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One shared OkHttp client; answers reach the ICallBack on the main thread.
 */
public class HttpUtils {

    private static HttpUtils httpUtils;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * synchronized keeps two threads calling at the same moment from building two instances.
     */
    public static synchronized HttpUtils obtain() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    /**
     * A reply with a success code hands its body to onSuccess; any other code, or a request that
     * fails, hands a message to onFailure.
     */
    public void get(String url, final ICallBack callBack) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(callBack, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A code outside 200–299 fails with a message such as "HTTP 404", and the body is
                // not read.
                if (!response.isSuccessful()) {
                    failure(callBack, "HTTP " + response.code());
                    return;
                }
                // The body is read here on OkHttp's thread, before posting, because string() does
                // blocking I/O and consumes the body.
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(body);
                    }
                });
            }
        });
    }

    private void failure(final ICallBack callBack, final String errorMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(errorMsg);
            }
        });
    }

    public interface ICallBack {
        void onSuccess(String json);

        void onFailure(String errorMsg);
    }
}
