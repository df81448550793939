package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.ixvovo.openadsdk.player.core.PlayerState;

import java.util.Map;

/** A media player as the splash video and audio focus see it. */
public interface AudioCallback {
    PlayerState getState();

    int getVideoWidth();

    int getVideoHeight();

    long getDuration();

    long getCurrentPosition();

    boolean isPlaying();

    boolean isValid();

    float getVolume();

    void setVolume(float volume);

    void setSurface(Surface surface);

    void setDataSource(String dataSource);

    void setDataSource(Context context, Uri uri, Map<String, String> headers);

    void prepare();

    void start();

    /** Resumes playback, e.g. when audio focus comes back. */
    default void play() {
        start();
    }

    void pause();

    void seekTo(long timeMs);

    void stop();

    void reset();

    void release();

    void setStateListener(PlayerStateListener listener);

    void setErrorListener(PlayerErrorListener listener);

    void setProgressListener(ProgressListener listener);

    void setBufferingListener(BufferingListener listener);

    void setVideoSizeListener(VideoSizeListener listener);
}
