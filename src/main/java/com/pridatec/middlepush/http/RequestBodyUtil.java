/*
 * Builds OkHttp request bodies. JSON bodies come from a raw string, a Map or any object through
 * Gson, each sent as application/json; charset=utf-8. Multipart bodies carry a file upload.
 */
package com.pridatec.middlepush.http;

import com.google.gson.Gson;
import com.pridatec.middlepush.app.App;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 转化RequestBody类工具类
 */

public class RequestBodyUtil {
    /**
     * String转化RequestBody
     *
     * @return
     */
    public static RequestBody createRequestBody(String content) {
        /*创建RequestBody对象，mediaType:参数类型，content：参数内容*/
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
    }

    /**
     * Map格式参数转为json
     *
     * @param paramsMap
     * @return
     */
    public static RequestBody createRequestBody(Map paramsMap) {
        String content;//json字符串
        // A null map becomes an empty one, so the body is {} rather than the literal null.
        if (paramsMap == null) paramsMap = new HashMap();
        content = new Gson().toJson(paramsMap);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

    }

    /**
     * Produces the same body as createRequestBody(Map); neither variant adds a token.
     */
    public static RequestBody createRequestBodyNullToken(Map paramsMap) {
        String content;//json字符串
        if (paramsMap == null) paramsMap = new HashMap();
        content = new Gson().toJson(paramsMap);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
    }

    /**
     * json string格式参数
     *
     * @param key
     * @param object
     * @return
     */
    public static RequestBody createRequestBody(String key, Object object) {
        String content;//json字符串
        // Serializes object as a whole, so a List [1,2] becomes the body [1,2] and a null object
        // becomes null.
        content = new Gson().toJson(object);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

    }


    /**
     * 上传单个文件
     *
     * @param file File
     * @return
     */
    public static MultipartBody.Part createRequestBody(File file) {
        // The form field name is fixed to "file", and the file name sent is file.getName().
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //参数分别为 请求key值 文件名 RequestBody
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return part;
    }

    /**
     * 单一文件上传
     */
    public static RequestBody createRequestBody(String paramsName, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // Builds a complete form body. The file goes under paramsName, typed image/jpeg whatever
        // its real format, and a "token" text field is read from App at call time.
        builder.setType(MultipartBody.FORM).addFormDataPart(paramsName, file.getName(), requestBody).addFormDataPart("token", App.getInstance().getToken());
        return builder.build();
    }

}
