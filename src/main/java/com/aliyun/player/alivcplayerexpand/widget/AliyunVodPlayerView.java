/*
 * Builds a VOD player view in code from three layers: an AliyunRenderView filling the view, a 40dp
 * control bar at the bottom and a TryEndView. They are added in that order, so the trial cover
 * sits on top. The render view's callbacks feed the fields here. State drives the play button and
 * the path start takes. Position info moves the seek bar and time text and checks the trial limit.
 * Prepared sets the seek range and starts a play that start deferred. onResume, onStop and
 * onDestroy are not view lifecycle callbacks, so the hosting screen must call them, and
 * setTrailerTime must precede setAuthInfo.
 */
package com.aliyun.player.alivcplayerexpand.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.view.TryEndView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidAuth;

import java.util.Locale;

/**
 * VOD player view: an AliyunRenderView with a control bar (play / pause, time, seek bar, full
 * screen) and a TryEndView that covers the video once a trial limit (setTrailerTime) is reached.
 */
public class AliyunVodPlayerView extends RelativeLayout {

    private AliyunRenderView mAliyunRenderView;
    private LinearLayout mControlBar;
    private TextView mPlayButton;
    private TextView mTimeText;
    private SeekBar mSeekBar;
    private TextView mScreenButton;
    private TryEndView mTryEndView;

    /**
     * Last state reported through onStateChanged, starting at idle; start, togglePlay, onResume
     * and onStop branch on it.
     */
    private int mPlayerState = IPlayer.idle;
    /**
     * Both in milliseconds: mDuration comes from onPrepared and mCurrentPosition from
     * CurrentPosition info; setAuthInfo zeroes both.
     */
    private long mDuration;
    private long mCurrentPosition;
    /** Trial length in seconds; 0 or less plays the whole video. */
    private int mTrailerTime;
    /**
     * Set when the trial limit is reached; it blocks start until setAuthInfo loads another video.
     */
    private boolean mTryEnded;
    /**
     * True only when onStop paused a playing video, so onResume does not restart a video the user
     * paused.
     */
    private boolean mPausedByStop;
    /**
     * Set when start must prepare again after a stop; onPrepared then starts the player and clears
     * it.
     */
    private boolean mStartWhenPrepared;
    /**
     * True while the user drags the seek bar, so position updates do not move the thumb under the
     * finger.
     */
    private boolean mSeeking;
    /**
     * init switches this to Full when the view is created in landscape.
     */
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;

    /**
     * Receives every info event after this view has handled it.
     */
    private IPlayer.OnInfoListener mOutInfoListener;
    private OnOrientationChangeListener mOrientationChangeListener;

    public AliyunVodPlayerView(Context context) {
        super(context);
        init();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(Color.BLACK);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mScreenMode = AliyunScreenMode.Full;
        }

        mAliyunRenderView = new AliyunRenderView(getContext());
        addView(mAliyunRenderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAliyunRenderView.setOnPreparedListener(this::onPrepared);
        mAliyunRenderView.setOnStateChangedListener(this::onStateChanged);
        mAliyunRenderView.setOnInfoListener(this::onPlayerInfo);

        initControlBar();

        // Added last so it covers both the video and the control bar; it stays hidden until the
        // trial ends.
        mTryEndView = new TryEndView(getContext());
        mTryEndView.hideAll();
        addView(mTryEndView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void initControlBar() {
        mControlBar = new LinearLayout(getContext());
        mControlBar.setOrientation(LinearLayout.HORIZONTAL);
        mControlBar.setGravity(Gravity.CENTER_VERTICAL);
        mControlBar.setBackgroundColor(0x80000000);
        int padding = dp(8);
        mControlBar.setPadding(padding, 0, padding, 0);

        mPlayButton = controlText("播放");
        mPlayButton.setOnClickListener(v -> togglePlay());
        mControlBar.addView(mPlayButton);

        mTimeText = controlText(formatTime(0) + "/" + formatTime(0));
        mControlBar.addView(mTimeText);

        mSeekBar = new SeekBar(getContext());
        // Disabled until onPrepared knows a positive duration, because the progress range is that
        // duration in milliseconds.
        mSeekBar.setEnabled(false);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mSeeking = false;
                // Progress is in milliseconds because setMax got the duration in milliseconds;
                // seekTo then clamps it to the trial.
                seekTo(seekBar.getProgress());
            }
        });
        // Width 0 with weight 1 gives the seek bar all the space the text views leave.
        mControlBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mScreenButton = controlText(mScreenMode == AliyunScreenMode.Full ? "退出全屏" : "全屏");
        // true marks the change as the view's own, so the activity is asked to rotate as well.
        mScreenButton.setOnClickListener(v -> changeScreenMode(
                mScreenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small, true));
        mControlBar.addView(mScreenButton);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, dp(40));
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(mControlBar, params);
    }

    private TextView controlText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setPadding(dp(6), 0, dp(6), 0);
        return textView;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates the result; dp(40) on a density of 2.0 gives 80.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Plays the video of the given auth: stops what played, hides the trial end and prepares the
     * new source (it starts by itself when autoplay is on).
     */
    public void setAuthInfo(VidAuth vidAuth) {
        mTryEnded = false;
        mTryEndView.hideAll();
        mPausedByStop = false;
        mStartWhenPrepared = false;
        mCurrentPosition = 0;
        mDuration = 0;
        mSeekBar.setProgress(0);
        // Resetting first makes the time read 00:00/00:00 and keeps the bar from seeking until the
        // new source is prepared.
        mSeekBar.setEnabled(false);
        updateTime();
        // Stopping before the switch keeps the old video from playing while the new one prepares.
        mAliyunRenderView.stop();
        mAliyunRenderView.setDataSource(vidAuth);
        mAliyunRenderView.prepare();
    }

    /**
     * Limits playback to the first trailerTime seconds; 0 or less plays everything. Set it before
     * setAuthInfo.
     */
    public void setTrailerTime(int trailerTime) {
        mTrailerTime = trailerTime;
        // Only a positive time reaches the TryEndView; the cover is shown only when mTrailerTime
        // is positive, so no other value is ever displayed.
        if (trailerTime > 0) {
            mTryEndView.setTryTime(trailerTime);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        mAliyunRenderView.setAutoPlay(autoPlay);
    }

    public void start() {
        // After the trial has ended nothing plays until setAuthInfo clears the flag.
        if (mTryEnded) {
            return;
        }
        // A stopped player must be prepared again before it can play, so the flag makes onPrepared
        // start it.
        if (mPlayerState == IPlayer.stopped) {
            mStartWhenPrepared = true;
            mAliyunRenderView.prepare();
        } else {
            mAliyunRenderView.start();
        }
    }

    public void pause() {
        mAliyunRenderView.pause();
    }

    /** Position in milliseconds; never past the trial limit. */
    public void seekTo(long position) {
        if (mTrailerTime > 0) {
            // With a 30 s trial, a seek to 45000 ms becomes 30000 ms, and the next position update
            // then ends the trial.
            position = Math.min(position, mTrailerTime * 1000L);
        }
        mAliyunRenderView.seekTo(position);
    }

    private void togglePlay() {
        // Every state other than started, such as paused, prepared or stopped, goes through start.
        if (mPlayerState == IPlayer.started) {
            pause();
        } else {
            start();
        }
    }

    /** Starts again what onStop paused, or what was prepared while the screen was away. */
    public void onResume() {
        // A prepared player is started as well, so a source that finished preparing without
        // autoplay plays on resume.
        boolean resume = (mPausedByStop && mPlayerState == IPlayer.paused) || mPlayerState == IPlayer.prepared;
        // Cleared in every case, so a later onResume does not act on an old pause.
        mPausedByStop = false;
        if (resume) {
            start();
        }
    }

    /** Pauses while the screen is not visible; onResume plays on. */
    public void onStop() {
        if (mPlayerState == IPlayer.started) {
            mPausedByStop = true;
            pause();
        }
    }

    public void onDestroy() {
        // The player is stopped and then released, and the outside listeners are dropped as well.
        mAliyunRenderView.stop();
        mAliyunRenderView.release();
        mOutInfoListener = null;
        mOrientationChangeListener = null;
    }

    private void onPrepared() {
        mDuration = mAliyunRenderView.getDuration();
        // The seek range equals the duration in milliseconds; a zero duration leaves the bar
        // disabled.
        mSeekBar.setMax((int) mDuration);
        mSeekBar.setEnabled(mDuration > 0);
        updateTime();
        // Only the stopped path of start sets this flag; autoplay starts the player without it.
        if (mStartWhenPrepared) {
            mStartWhenPrepared = false;
            mAliyunRenderView.start();
        }
    }

    private void onStateChanged(int newState) {
        mPlayerState = newState;
        mPlayButton.setText(newState == IPlayer.started ? "暂停" : "播放");
    }

    private void onPlayerInfo(InfoBean infoBean) {
        // Only CurrentPosition updates move the bar and the time; every other code is just
        // forwarded.
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            mCurrentPosition = infoBean.getExtraValue();
            if (!mSeeking) {
                mSeekBar.setProgress((int) mCurrentPosition);
            }
            updateTime();
        }
        // Forwarded before the trial check, so the outside listener also sees the position that
        // ends the trial.
        if (mOutInfoListener != null) {
            mOutInfoListener.onInfo(infoBean);
        }
        // With mTrailerTime 30, the first position of 30000 ms or more ends the trial, and
        // mTryEnded makes this run once per video.
        if (!mTryEnded && mTrailerTime > 0 && mCurrentPosition >= mTrailerTime * 1000L) {
            // The trial is over: pause and cover the video with the buy / VIP choice.
            mTryEnded = true;
            pause();
            mTryEndView.setTryTime(mTrailerTime);
            mTryEndView.show();
        }
    }

    private void updateTime() {
        mTimeText.setText(formatTime(mCurrentPosition) + "/" + formatTime(mDuration));
    }

    private static String formatTime(long millis) {
        // Whole seconds, truncated: 65999 ms shows 01:05. Minutes are not capped at 60, so two
        // hours shows 120:00.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * from is true when the view itself asked for the change (the full screen button or the back
     * key), false when it follows the device's rotation.
     */
    private void changeScreenMode(AliyunScreenMode mode, boolean from) {
        if (mode == mScreenMode) {
            return;
        }
        mScreenMode = mode;
        mScreenButton.setText(mode == AliyunScreenMode.Full ? "退出全屏" : "全屏");
        // The view's context may be a wrapper, so findActivity unwraps it. With no activity found,
        // the mode still changes but no orientation is requested.
        Activity activity = findActivity();
        // Only changes the view asked for request an orientation; a change that follows rotation
        // already has it.
        if (from && activity != null) {
            activity.setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mOrientationChangeListener != null) {
            // Listeners hear both kinds of change; from tells them apart.
            mOrientationChangeListener.orientationChange(from, mode);
        }
    }

    private Activity findActivity() {
        Context context = getContext();
        // Walks base contexts until an Activity turns up; the search ends with null at the first
        // base that is not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait map to a mode; any other orientation value leaves the mode
        // as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeScreenMode(AliyunScreenMode.Full, false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            changeScreenMode(AliyunScreenMode.Small, false);
        }
    }

    /**
     * Returns false when the key was used here: back in full screen goes back to the small
     * screen. Any other key returns true, for the screen to handle.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mScreenMode == AliyunScreenMode.Full) {
            // true here makes changeScreenMode ask the activity to return to portrait.
            changeScreenMode(AliyunScreenMode.Small, true);
            return false;
        }
        return true;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        mOutInfoListener = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        mOrientationChangeListener = listener;
    }

    public void setOnTryEndViewClickListener(TryEndView.OnTryEndViewClickListener listener) {
        mTryEndView.setOnTryEndViewClickListener(listener);
    }

    /**
     * Called on every actual mode change; currentMode is the new mode.
     */
    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }
}
