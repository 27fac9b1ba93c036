// Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayerFactory), which no served
// registry holds. The player it makes decodes and draws nothing: it takes its source, reports
// prepared and each state change, a play position that advances with the clock
// (SystemClock.uptimeMillis, ticks on a Handler of the main looper, reported as
// InfoCode.CurrentPosition every 500 ms and after a seek) and completion at the duration.
// The duration of a VidAuth source is read from its play auth, when that is Base64 of a JSON
// object holding VideoMeta.Duration in seconds (as AliyunPlayAuth.VideoMeta has it); otherwise,
// and for a LiveSts source, it is 0: unknown, the position runs on and never completes.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.Surface;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.VidAuth;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class AliPlayerFactory {

    /**
     * The context is ignored in this stub. The real factory's player loads, decodes and renders
     * the media, while this one only runs a clock and reports events.
     */
    public static AliPlayer createAliPlayer(Context context) {
        return new ClockPlayer();
    }

    private static class ClockPlayer implements AliPlayer {
        private static final long TICK_MS = 500;

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable tick = this::onTick;
        private final Runnable prepareTask = this::onPrepareDone;

        private Object source;
        private long duration;
        private int state = idle;
        private boolean autoPlay;
        private boolean mute;
        // Position at the last start / pause / seek, and the clock when playing resumed.
        private long basePosition;
        private long startedAt;

        private OnPreparedListener onPreparedListener;
        private OnInfoListener onInfoListener;
        private OnCompletionListener onCompletionListener;
        private OnStateChangedListener onStateChangedListener;
        private OnVideoSizeChangedListener onVideoSizeChangedListener;

        @Override
        public void setDataSource(VidAuth vidAuth) {
            setSource(vidAuth, durationOf(vidAuth.getPlayAuth()));
        }

        @Override
        public void setDataSource(LiveSts liveSts) {
            setSource(liveSts, 0);
        }

        private void setSource(Object newSource, long newDuration) {
            handler.removeCallbacks(tick);
            handler.removeCallbacks(prepareTask);
            source = newSource;
            duration = newDuration;
            basePosition = 0;
            setState(initalized);
        }

        private static long durationOf(String playAuth) {
            if (playAuth == null) {
                return 0;
            }
            try {
                String json = new String(Base64.decode(playAuth, Base64.DEFAULT), StandardCharsets.UTF_8);
                JSONObject meta = new JSONObject(json).optJSONObject("VideoMeta");
                // The duration is read from the play auth when the source is set, and nothing is
                // fetched. The real player learns the duration from the source it loads while
                // preparing.
                return meta == null ? 0 : (long) (meta.optDouble("Duration", 0) * 1000);
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public void prepare() {
            if (source == null) {
                return;
            }
            handler.removeCallbacks(tick);
            handler.removeCallbacks(prepareTask);
            basePosition = 0;
            // Preparing here completes on a later main-looper turn without loading anything,
            // unlike the real player, which opens and buffers the source first.
            handler.post(prepareTask);
        }

        private void onPrepareDone() {
            setState(prepared);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (autoPlay && state == prepared) {
                start();
            }
        }

        @Override
        public void start() {
            if (state != prepared && state != paused && state != completion) {
                return;
            }
            if (state == completion) {
                basePosition = 0;
            }
            startedAt = SystemClock.uptimeMillis();
            setState(started);
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, nextTick(basePosition));
        }

        @Override
        public void pause() {
            if (state != started) {
                return;
            }
            basePosition = position();
            handler.removeCallbacks(tick);
            setState(paused);
            reportPosition(basePosition);
        }

        @Override
        public void stop() {
            handler.removeCallbacks(tick);
            handler.removeCallbacks(prepareTask);
            if (state == idle || state == stopped) {
                return;
            }
            basePosition = 0;
            setState(stopped);
        }

        @Override
        public void release() {
            handler.removeCallbacks(tick);
            handler.removeCallbacks(prepareTask);
            source = null;
            state = idle;
            onPreparedListener = null;
            onInfoListener = null;
            onCompletionListener = null;
            onStateChangedListener = null;
            onVideoSizeChangedListener = null;
        }

        @Override
        public void seekTo(long position) {
            if (state != prepared && state != started && state != paused && state != completion) {
                return;
            }
            long target = Math.max(0, position);
            if (duration > 0) {
                target = Math.min(target, duration);
            }
            basePosition = target;
            if (state == completion && (duration == 0 || target < duration)) {
                setState(paused);
            }
            if (state == started) {
                startedAt = SystemClock.uptimeMillis();
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, nextTick(target));
            }
            reportPosition(target);
        }

        private long position() {
            long p = basePosition;
            if (state == started) {
                p += SystemClock.uptimeMillis() - startedAt;
            }
            return duration > 0 ? Math.min(p, duration) : p;
        }

        private long nextTick(long position) {
            return duration > 0 ? Math.max(1, Math.min(TICK_MS, duration - position)) : TICK_MS;
        }

        private void onTick() {
            if (state != started) {
                return;
            }
            long p = position();
            reportPosition(p);
            if (state != started) {
                return; // a listener paused or stopped the player
            }
            if (duration > 0 && p >= duration) {
                basePosition = duration;
                setState(completion);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            } else {
                handler.postDelayed(tick, nextTick(p));
            }
        }

        private void reportPosition(long p) {
            if (onInfoListener != null) {
                InfoBean infoBean = new InfoBean();
                infoBean.setCode(InfoCode.CurrentPosition);
                infoBean.setExtraValue(p);
                onInfoListener.onInfo(infoBean);
            }
        }

        private void setState(int newState) {
            if (state == newState) {
                return;
            }
            state = newState;
            if (onStateChangedListener != null) {
                onStateChangedListener.onStateChanged(newState);
            }
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override
        public void setMute(boolean mute) {
            // Mute is only stored in this stub, since no audio is played; on the real player it
            // silences the sound.
            this.mute = mute;
        }

        @Override
        public void setSurface(Surface surface) {
            // Nothing is decoded, so nothing is drawn on it.
        }

        @Override
        public void surfaceChanged() {
        }

        @Override
        public long getDuration() {
            return duration;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            onPreparedListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            onInfoListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            onCompletionListener = listener;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            onStateChangedListener = listener;
        }

        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
            // Nothing is decoded, so no video size is ever known.
            onVideoSizeChangedListener = listener;
        }
    }
}
