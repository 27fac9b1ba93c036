// Stand-in for the Aliyun player SDK (com.aliyun.player.IPlayer), which no served registry holds.
// Only what the app and its player module call: the play controls, the state numbers and the
// listener interfaces. The player behind it (AliPlayerFactory) decodes and draws nothing.
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.InfoBean;

public interface IPlayer {

    // Player states, as reported to OnStateChangedListener.
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    /** Position in milliseconds. */
    void seekTo(long position);

    void setAutoPlay(boolean autoPlay);

    void setMute(boolean mute);

    /** The surface frames are drawn on; null when the view's surface is gone. */
    void setSurface(Surface surface);

    /** Tells the player that the surface's size changed. */
    void surfaceChanged();

    /** Duration in milliseconds; 0 while unknown (and for live streams). */
    long getDuration();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }
}
