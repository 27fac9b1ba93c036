/*
 * Process-wide static holder for one lazily created AliPlayer, plus shared playback context (auth,
 * player type, directory, course id) that any caller can read or overwrite. getAliyunPlayer
 * creates the player on its first call and returns that same instance afterward. stop acts only
 * once the player exists. resetData clears auth and directory but leaves playerType, courseId and
 * the player untouched.
 */
package com.aliyun.player.alivcplayerexpand.manager;

import android.content.Context;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.alivcplayerexpand.bean.AliyunPlayAuth;
import com.aliyun.player.alivcplayerexpand.bean.DirectoryBean;

public class AliyunPlayerManager {

    public static AliyunPlayAuth playerAuth;
    public static PlayerType playerType;
    public static DirectoryBean directoryBean;
    public static String courseId;
    private static AliPlayer iMediaPlayer;

    public static AliPlayer getAliyunPlayer(Context context) {

        // Uses the application context so the cached static player does not keep the first
        // caller's Activity alive.
        if (iMediaPlayer == null)
            iMediaPlayer = createPlayer(context.getApplicationContext());

        return iMediaPlayer;
    }

    private static AliPlayer createPlayer(Context context) {
        return AliPlayerFactory.createAliPlayer(context);
    }

    public static void stop(){
        if(iMediaPlayer!=null)
        iMediaPlayer.stop();
    }

    public static void resetData(){
        playerAuth = null;
        directoryBean = null;
    }

    public static void release(){

    }


    public enum PlayerType {
        Video,
        Audio
    }

}
