// Stand-in for the Aliyun player SDK (com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode):
// whether the player is shown small (in the page) or full screen.
package com.aliyun.player.aliyunplayerbase.util;

public enum AliyunScreenMode {
    Small,
    Full
}
