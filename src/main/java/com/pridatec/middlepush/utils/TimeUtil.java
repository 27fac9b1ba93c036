/*
 * Gives the current time from DateUtils plus timegap, a public static offset that any caller may
 * set.
 */
package com.pridatec.middlepush.utils;

import com.sellalin.mclibrary.utils.currency.DateUtils;

public class TimeUtil {
    public static long timegap;

    public static long getNowTime() {
        return DateUtils.getTime() + timegap;
    }
}
