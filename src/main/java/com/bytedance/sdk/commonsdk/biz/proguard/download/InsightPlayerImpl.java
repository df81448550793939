package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.ixvovo.openadsdk.api.FanTiAdSdk;
import com.ixvovo.openadsdk.player.core.PlayerState;

import java.util.Map;

/** An InsightPlayer that holds audio focus while it plays. */
public final class InsightPlayerImpl implements AudioCallback {
    private final InsightPlayer player = new InsightPlayer();
    private final AudioFocusHelper audioFocus;

    public InsightPlayerImpl() {
        Context context = FanTiAdSdk.getContext();
        audioFocus = context != null ? new AudioFocusHelper(context, this) : null;
    }

    @Override
    public PlayerState getState() {
        return player.getState();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public boolean isValid() {
        return player.isValid();
    }

    @Override
    public float getVolume() {
        return player.getVolume();
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setDataSource(String dataSource) {
        player.setDataSource(dataSource);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        player.setDataSource(context, uri, headers);
    }

    @Override
    public void prepare() {
        player.prepare();
    }

    @Override
    public void start() {
        if (audioFocus != null && player.getVolume() > 0f) {
            audioFocus.onStart();
        }
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void seekTo(long timeMs) {
        player.seekTo(timeMs);
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void release() {
        if (audioFocus != null) {
            audioFocus.onFinish();
        }
        player.release();
    }

    @Override
    public void setStateListener(PlayerStateListener listener) {
        player.setStateListener(listener);
    }

    @Override
    public void setErrorListener(PlayerErrorListener listener) {
        player.setErrorListener(listener);
    }

    @Override
    public void setProgressListener(ProgressListener listener) {
        player.setProgressListener(listener);
    }

    @Override
    public void setBufferingListener(BufferingListener listener) {
        player.setBufferingListener(listener);
    }

    @Override
    public void setVideoSizeListener(VideoSizeListener listener) {
        player.setVideoSizeListener(listener);
    }
}
