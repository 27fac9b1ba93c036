package com.aliyun.player.alivcplayerexpand.constants;

/**
 * Player settings shared by the screens that play.
 */
public class GlobalPlayerConfig {

    public static class PlayConfig {
        /**
         * When true the player keeps playing while its screen is stopped; the screens then leave
         * it alone in onStop / onResume.
         */
        public static boolean mEnablePlayBackground = false;
    }
}
