package com.pridatec.middlepush.http;

/**
 * It has a single method, so callers pass it as a lambda, as HttpUtils does.
 */
public interface HttpRxListener<T> {
    /**
     * 返回结果
     *
     * @param requrstStatus 请求状态
     */
    void httpResponse(T response, boolean isSuccuse, int requrstStatus);
}
