package com.ixvovo.openadsdk.player.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.bytedance.sdk.commonsdk.biz.proguard.download.AudioCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.download.PlayerStateListener;
import com.bytedance.sdk.commonsdk.biz.proguard.download.PositionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ProgressListener;
import com.ixvovo.openadsdk.player.core.PlayerState;

/** Shows a player's video on a TextureView; reports COVERED once the first frame is drawn. */
public class InsightPlayerView extends TextureView implements TextureView.SurfaceTextureListener {
    private AudioCallback player;
    private Surface surface;
    private PlayerStateListener stateListener;
    private PositionListener positionListener;
    private boolean covered;

    public InsightPlayerView(Context context) {
        this(context, null);
    }

    public InsightPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setInsightPlayer(AudioCallback player) {
        this.player = player;
        covered = false;
        if (surface != null) {
            player.setSurface(surface);
        }
        applyListeners();
    }

    public void setOnVideoStateChangeListener(PlayerStateListener listener) {
        this.stateListener = listener;
        applyListeners();
    }

    public void setOnVideoPositionListener(PositionListener listener) {
        this.positionListener = listener;
        applyListeners();
    }

    private void applyListeners() {
        if (player == null) {
            return;
        }
        player.setStateListener(stateListener);
        final PositionListener listener = positionListener;
        player.setProgressListener(listener == null ? null : new ProgressListener() {
            @Override
            public void onProgress(int positionMs) {
                listener.onPositionChanged(positionMs);
            }
        });
    }

    public void setDataSource(String url) {
        if (player != null) {
            player.setDataSource(url);
        }
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public void prepare() {
        if (player != null) {
            player.prepare();
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        if (!covered && player != null && stateListener != null) {
            covered = true;
            stateListener.onStateChanged(player, PlayerState.COVERED);
        }
    }
}
