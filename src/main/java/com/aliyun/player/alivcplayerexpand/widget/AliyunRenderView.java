/*
 * Wraps one AliPlayer in a FrameLayout and connects it to whichever render surface is current.
 * init creates the player before setSurfaceType builds the first surface, because the surface
 * callbacks call into the player. When a surface exists, those callbacks hand the player a
 * Surface. They also tell it about size changes and detach it with setSurface(null) when the
 * surface goes away. The public methods other than setSurfaceType pass their argument straight to
 * the player, so callers set sources, listeners and play controls here without holding the player.
 */
package com.aliyun.player.alivcplayerexpand.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.VidAuth;

/**
 * A render surface with its own AliPlayer: holds a SurfaceView or TextureView (black until a
 * frame is drawn) and forwards the source, the play controls and the listeners to the player.
 */
public class AliyunRenderView extends FrameLayout {

    /**
     * The two render views setSurfaceType can build; init starts with TEXTURE_VIEW.
     */
    public enum SurfaceType {
        TEXTURE_VIEW,
        SURFACE_VIEW
    }

    /**
     * Created once in init and shared by every surface callback, whichever surface type is
     * current.
     */
    private AliPlayer mAliPlayer;
    /**
     * The current SurfaceView or TextureView, added at index 0 so it sits beneath any other child.
     */
    private View mRenderView;
    private SurfaceType mSurfaceType;

    public AliyunRenderView(Context context) {
        super(context);
        init(context);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        // Built from the application context, so the player holds that rather than the context the
        // view was created with.
        mAliPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        // Must come after the player exists, since the listener installed here calls mAliPlayer.
        setSurfaceType(SurfaceType.TEXTURE_VIEW);
    }

    /**
     * Replaces the render surface with one of the given type.
     */
    public void setSurfaceType(SurfaceType surfaceType) {
        // Asking for the type already in use keeps the existing view and its surface; on the first
        // call from init mSurfaceType is still null, so it goes on.
        if (surfaceType == mSurfaceType) {
            return;
        }
        mSurfaceType = surfaceType;
        // Null only on the first call; later calls detach the old view so the new one takes its
        // place.
        if (mRenderView != null) {
            removeView(mRenderView);
        }
        mRenderView = surfaceType == SurfaceType.SURFACE_VIEW
                ? new SurfaceView(getContext()) : new TextureView(getContext());
        if (mRenderView instanceof SurfaceView) {
            ((SurfaceView) mRenderView).getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // The holder owns this Surface, so this branch never releases it, unlike the
                    // TextureView branch.
                    mAliPlayer.setSurface(holder.getSurface());
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    // The player is only told that the size changed; width and height are not
                    // passed on.
                    mAliPlayer.surfaceChanged();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Detaching here keeps the player from drawing into a surface that is going
                    // away.
                    mAliPlayer.setSurface(null);
                }
            });
        } else {
            ((TextureView) mRenderView).setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                // The Surface this listener made from the SurfaceTexture, so this listener also
                // releases it.
                private Surface mSurface;

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    mSurface = new Surface(surfaceTexture);
                    mAliPlayer.setSurface(mSurface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                    mAliPlayer.surfaceChanged();
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    // Detach first, then release, so the player is never left holding a released
                    // Surface.
                    mAliPlayer.setSurface(null);
                    if (mSurface != null) {
                        mSurface.release();
                        mSurface = null;
                    }
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                }
            });
        }
        // Index 0 keeps the render view below other children, and MATCH_PARENT makes it fill the
        // frame.
        addView(mRenderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDataSource(VidAuth vidAuth) {
        mAliPlayer.setDataSource(vidAuth);
    }

    public void setDataSource(LiveSts liveSts) {
        mAliPlayer.setDataSource(liveSts);
    }

    public void prepare() {
        mAliPlayer.prepare();
    }

    public void start() {
        mAliPlayer.start();
    }

    public void pause() {
        mAliPlayer.pause();
    }

    public void stop() {
        mAliPlayer.stop();
    }

    public void seekTo(long position) {
        mAliPlayer.seekTo(position);
    }

    public void release() {
        mAliPlayer.release();
    }

    public void setAutoPlay(boolean autoPlay) {
        mAliPlayer.setAutoPlay(autoPlay);
    }

    public void setMute(boolean mute) {
        mAliPlayer.setMute(mute);
    }

    /**
     * Only meaningful once the source is prepared, which is why AliyunVodPlayerView reads it in
     * onPrepared.
     */
    public long getDuration() {
        return mAliPlayer.getDuration();
    }

    /**
     * Each listener setter hands the listener to the player; AliyunVodPlayerView installs its own
     * prepared, state and info listeners here.
     */
    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        mAliPlayer.setOnPreparedListener(listener);
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        mAliPlayer.setOnInfoListener(listener);
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mAliPlayer.setOnCompletionListener(listener);
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        mAliPlayer.setOnStateChangedListener(listener);
    }

    public void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener listener) {
        mAliPlayer.setOnVideoSizeChangedListener(listener);
    }
}
