/*
 * Acts as an OkHttp interceptor that forwards each request unchanged, then reads the response body
 * to log the exchange and watch for token errors. Every call through any instance is serialized on
 * the class lock, the network call included. The body is buffered and read from a clone, so the
 * caller can still read the full response. Any exception in the check is printed and swallowed, so
 * the check never keeps the response from being returned.
 */
package com.pridatec.middlepush.http;

import android.text.TextUtils;

import com.sellalin.mclibrary.utils.function.JsonPraise;
import com.google.gson.Gson;
import com.pridatec.middlepush.dialog.OtherLoginEvent;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * token过期拦截--具体处理方式。。。
 */

public class TokenIntercetor implements Interceptor {

    public static final String KEY_TOKEN = "__token__";
    private boolean isLog = true;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The lock is held across proceed, so a slow response blocks every other call through this
        // interceptor until it finishes.
        synchronized (TokenIntercetor.class) {
            //获取retofit封装后真实的request
            Request request = chain.request();
            Response response = chain.proceed(request.newBuilder().build());
            try {
                checkTokenFailed(response, request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }

    private void checkTokenFailed(Response response, Request request) throws Exception {
        ResponseBody responseBody = response.body();
        if (response != null && response.body() != null) {
            BufferedSource source = responseBody.source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
            // After source.request(Long.MAX_VALUE) the whole body sits in this buffer. Reading a
            // clone leaves those bytes in place for the caller.
            Buffer buffer = source.buffer();

            // The platform default charset is used when there is no content type or it names no
            // charset. An unsupported charset name keeps the default too.
            Charset charset = Charset.defaultCharset();
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(charset);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            String responseStr = buffer.clone().readString(charset);
            //打印response
            if (isLog && responseStr.length() <= 100000) {
                String requestBody = null;
                // The request body is copied only when it is 8000 bytes or less. A contentLength
                // of -1, meaning unknown, also passes this check.
                if (request.body() != null && request.body().contentLength() <= 8000) {
                    OutputStream outStream = new ByteArrayOutputStream();
                    BufferedSink bufferedSink = Okio.buffer(Okio.sink(outStream));
                    request.body().writeTo(bufferedSink);
                    bufferedSink.flush();
                    bufferedSink.close();
                    requestBody = outStream.toString();
                    outStream.close();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("1_url", response.request().url().toString());
                if (!TextUtils.isEmpty(requestBody)) {
                    map.put("2_params", requestBody);
                }
                // If the response cannot be parsed as a JSON map, the raw string is logged under
                // the same key instead.
                try {
                    map.put("4_response", JsonPraise.jsonToObjMap(responseStr));
                    Logger.json(new Gson().toJson(map));
                } catch (Exception e) {
                    map.put("4_response", responseStr);
                    Logger.json(new Gson().toJson(map));
                }
            }
            // The substring test runs before parsing. The parsed code is compared as a string, so
            // code 1001 or 1002 posts OtherLoginEvent(444, ...) on EventBus.
            if (responseStr.contains("code")) {
                String code = JsonPraise.optCode(responseStr, "code");
                if ("1001".equals(code) || "1002".equals(code)) {
                    EventBus.getDefault().post(new OtherLoginEvent(444, "token错误"));
                }
            }
            // This exception is caught in intercept, so the only effect is a printed stack trace
            // and the response still goes back to the caller.
            if (responseStr.contains("authentication_failed") || responseStr.contains("Load current user fialed, please login again")) {
                throw new Exception();
            }
        }
    }
}
