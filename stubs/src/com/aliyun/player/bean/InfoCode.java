// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.InfoCode): the kinds of InfoBean.
package com.aliyun.player.bean;

public enum InfoCode {
    /** extraValue is the play position in milliseconds. */
    CurrentPosition
}
