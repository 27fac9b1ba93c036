/*
 * Wraps an Aliyun render view in a RelativeLayout to play a live STS stream. Each constructor
 * builds the render view, adds it full-size and wires two listeners: one mirrors the player's
 * state into mPlayerState, and the other prepares the source again on completion. Callers set a
 * source with setLiveStsDataSource, which stops any current playback and prepares the new one.
 * They then drive the view from the host's lifecycle through onResume and onStop, and finally
 * onDestroy, which releases the player. isPlaying and pause rely on the mirrored state rather than
 * querying the player.
 */
package com.pridatec.middlepush.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.widget.AliyunRenderView;
import com.aliyun.player.source.LiveSts;

import java.lang.ref.WeakReference;

public class AliyunSimplePlayerView extends RelativeLayout {

    private AliyunRenderView mAliyunRenderView;
    /**
     * The player's last reported state (IPlayer.prepared 2, started 3, stopped 5); stop() also
     * sets 5 itself. isPlaying() and pause() compare it with 3 and 2.
     */
    private int mPlayerState = 0;

    public AliyunSimplePlayerView(Context context) {
        super(context);
        initVideoView();
    }

    public AliyunSimplePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public AliyunSimplePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    private void initVideoView() {
        //初始化阿里播放器
        initAliVcPlayer();
    }

    /**
     * 初始化播放器。
     */
    private void initAliVcPlayer() {
        // The render view is created once here and nulled only in onDestroy. Every method that
        // touches it checks for null first, so calls after onDestroy do nothing.
        mAliyunRenderView = new AliyunRenderView(getContext());
        //组件加入ViewGroup
        addSubView(mAliyunRenderView);
        mAliyunRenderView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        // Completion re-prepares the source through rePlay(), so a finished stream is loaded
        // again. That listener holds this view weakly; the state listener holds it until
        // onDestroy() releases the player.
        mAliyunRenderView.setOnCompletionListener(new VideoPlayerCompletionListener(this));
        mAliyunRenderView.setOnStateChangedListener(newState -> mPlayerState = newState);
    }

    /**
     * 设置直播sts数据源，调用后会进行准备工作。
     *
     * @param liveSts
     */
    public void setLiveStsDataSource(LiveSts liveSts) {
        if (mAliyunRenderView == null) {
            return;
        }
        // reset stops the current stream, setting the state to 5, before the new source is set and
        // prepared.
        reset();
        prepareLiveSts(liveSts);
    }

    private void prepareLiveSts(LiveSts liveSts) {
        if (mAliyunRenderView != null) {
            mAliyunRenderView.setDataSource(liveSts);
            mAliyunRenderView.prepare();
        }
    }

    /**
     * 设置是否自动播放。
     *
     * @param autoPlay true：自动 false:非自动
     */
    public void setAutoPlay(boolean autoPlay) {
        if (mAliyunRenderView != null) {
            mAliyunRenderView.setAutoPlay(autoPlay);
        }
    }

    /**
     * 设置当前播放器是否为静音
     *
     * @param mute true：静音，false：非静音
     */
    public void setMute(boolean mute) {
        if (mAliyunRenderView != null) {
            mAliyunRenderView.setMute(mute);
        }
    }

    /**
     * 重置播放器。
     */
    private void reset() {
        //停止
        stop();
    }

    /**
     * 返回是否在播放状态。
     *
     * @return true表示正在播放中。
     */
    public boolean isPlaying() {
        // Reads only the mirrored state, so it returns false after stop or onDestroy without
        // touching the player.
        return mPlayerState == 3;
    }

    /**
     * 可见时恢复播放
     */
    public void onResume() {
        resumePlayerState();
    }

    private void resumePlayerState() {
        if (mAliyunRenderView == null) {
            return;
        }

        //如果状态时播放中，点击暂停。
        if (isPlaying()) {
            pause();
        } else {
            //否则，点击开始。
            start();
        }
    }

    /**
     * 开始播放。
     */
    public void start() {
        if (mAliyunRenderView == null) {
            return;
        }
        mAliyunRenderView.start();
    }

    /**
     * 不可见时，保存状态
     */
    public void onStop() {
        savePlayerState();
    }

    private void savePlayerState() {
        if (mAliyunRenderView == null) {
            return;
        }
        pause();
    }

    /**
     * 暂停播放。
     */
    public void pause() {
        if (mAliyunRenderView == null) {
            return;
        }
        //仅以下两种状态可以操作 点击暂停
        if (mPlayerState == 3 || mPlayerState == 2) {
            mAliyunRenderView.pause();
        }
    }

    /**
     * 停止播放。
     */
    private void stop() {
        if (mAliyunRenderView != null) {
            // The state is set before stopping so that isPlaying turns false at once, without
            // waiting for the state listener.
            mPlayerState = 5;
            mAliyunRenderView.stop();
        }
    }

    //重播
    public void rePlay() {
        if (mAliyunRenderView != null) {
            // Prepares again whatever source is already set on the render view; this is also the
            // path taken on completion.
            mAliyunRenderView.prepare();
        }
    }

    /**
     * 在onDestroy()里释放播放器
     */
    public void onDestroy() {
        // Stop comes before release, and nulling the field afterwards turns all later calls into
        // no-ops.
        stop();
        if (mAliyunRenderView != null) {
            mAliyunRenderView.release();
            mAliyunRenderView = null;
        }
    }

    private void addSubView(View view) {
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
    }

    /**
     * 设置视频变换回调
     */
    public void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        if (mAliyunRenderView != null) {
            mAliyunRenderView.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        }
    }

    /**
     * Static, so it holds no implicit reference to the outer view; once that view has been
     * collected, onCompletion does nothing.
     */
    private static class VideoPlayerCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<AliyunSimplePlayerView> weakReference;

        public VideoPlayerCompletionListener(AliyunSimplePlayerView aliyunSimplePlayerView) {
            weakReference = new WeakReference<>(aliyunSimplePlayerView);
        }

        @Override
        public void onCompletion() {
            AliyunSimplePlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.sourceVideoPlayerCompletion();
            }
        }
    }

    private void sourceVideoPlayerCompletion() {
        rePlay();
    }
}
