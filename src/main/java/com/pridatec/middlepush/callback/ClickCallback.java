/*
 * Callback that delivers a typed result value together with a message string.
 */
package com.pridatec.middlepush.callback;

public interface ClickCallback<T> {
    void onResult(T type, String msg);
}
