/*
 * Declares the two entry steps a live helper offers: binding to a room and preparing the live
 * engine.
 */
package com.pridatec.middlepush.activity.live.helper;

import com.pridatec.middlepush.callback.ClickCallback;

public interface ILiveEventHelper {
    void register(String roomId);

    void prepare(ClickCallback<Boolean> clickCallback);
}
