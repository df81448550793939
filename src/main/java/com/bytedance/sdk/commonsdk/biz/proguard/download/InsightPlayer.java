/*
 * Wraps an Android MediaPlayer behind a player interface, keeping a PlayerState field and passing
 * MediaPlayer callbacks on to optional listeners. Each control method calls the MediaPlayer first
 * and changes state only if that call did not throw, since exceptions are caught and only printed.
 * All state changes go through setState, which notifies the state listener. While playing, a
 * handler message posts itself again every 500 ms to report the position, and pause, stop and
 * release cancel it. Calls follow MediaPlayer's order: setDataSource, prepare (finished in
 * onPrepared), start, then pause, seek or stop, and release last.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.Surface;

import com.ixvovo.openadsdk.player.InsightPlayerError;
import com.ixvovo.openadsdk.player.core.PlayerBufferingState;
import com.ixvovo.openadsdk.player.core.PlayerState;

import java.util.Map;

public final class InsightPlayer implements
        MediaPlayer.OnBufferingUpdateListener,//缓冲的监听
        MediaPlayer.OnCompletionListener,//监听播放完成接口，当播放完成时触发
        MediaPlayer.OnErrorListener,//监听播放出错的接口，播放出错时触发
        MediaPlayer.OnInfoListener,//监听播放信息，当播放信息更新时触发
        MediaPlayer.OnPreparedListener,//准备监听 ，当播放器准备完成后触发
        MediaPlayer.OnSeekCompleteListener,//移动 ， 播放移动完成时触发
        MediaPlayer.OnVideoSizeChangedListener,//播放视频尺寸变化时触发
        WeakHandler.MessageListener, AudioCallback {
    /**
     * Created with the object and used by every method; after release MediaPlayer allows no
     * further use of it.
     */
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Holds the last state given to setState, not a fresh query of the MediaPlayer.
     */
    public PlayerState state;
    public BufferingListener bufferingListener;
    public ProgressListener progressListener;
    public String dataSource = "";
    /**
     * Returned by getVolume; it changes only after MediaPlayer.setVolume succeeds and starts at
     * full volume.
     */
    public float volume = 1.0f;
    /**
     * Set first in the constructor, so it is true even if a later setup step throws.
     */
    public boolean valid;
    public WeakHandler handler;
    /**
     * The what code of the polling message, also used to remove pending polls.
     */
    private static final int MSG_UPDATE_PROGRESS = 100;
    public PlayerErrorListener errorListener;
    /**
     * Latest percentage from onBufferingUpdate, from 0 to 100.
     */
    public int bufferPercent;
    public PlayerStateListener stateListener;
    public VideoSizeListener videoSizeListener;

    /**
     * Registers this object for all MediaPlayer callbacks; any failure is logged and swallowed, so
     * construction always completes. handler is assigned last.
     */
    public InsightPlayer() {
        try {
            this.valid = true;
            state = PlayerState.IDLE;
            this.mediaPlayer.setScreenOnWhilePlaying(true);
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
            this.mediaPlayer.setOnBufferingUpdateListener(this);
            this.mediaPlayer.setOnSeekCompleteListener(this);
            this.mediaPlayer.setOnErrorListener(this);
            this.mediaPlayer.setOnInfoListener(this);
            this.mediaPlayer.setOnVideoSizeChangedListener(this);
            this.mediaPlayer.setOnVideoSizeChangedListener(this);
            handler = new WeakHandler(this);
        } catch (Exception e) {
            e.getMessage();
            InsightLog.logError("FantiPlayer", "InsightPlayer init error");
        }
    }

    @Override
    public PlayerState getState() {
        return state;
    }

    /**
     * Whenever the state becomes PREPARED, scaling is set to scale-to-fit. The listener runs after
     * the field is updated, so getState inside the callback already gives the new state.
     */
    public void setState(PlayerState state) {
        InsightLog.logDebug("FantiPlayer", state.name());
        this.state = state;
        if (state == PlayerState.PREPARED) {
            this.mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        }
        if (stateListener != null) {
            stateListener.onStateChanged(this, state);
        }
    }

    /**
     * Returns 0 when MediaPlayer throws, for example in a state where the size cannot be read.
     */
    @Override
    public int getVideoHeight() {
        try {
            return mediaPlayer.getVideoHeight();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Milliseconds from MediaPlayer, widened to long; 0 if the call throws.
     */
    @Override
    public long getDuration() {
        try {
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            this.mediaPlayer.setSurface(surface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setErrorListener(PlayerErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void start() {
        try {
            this.mediaPlayer.start();
            setState(PlayerState.STARTED);
            // 启动进度更新
            stopProgressUpdates();
            // Pending polls were just removed, so this posts the only one; the first report comes
            // as soon as the handler runs it, even if start is called twice.
            handler.obtainMessage(MSG_UPDATE_PROGRESS).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 26 and later this seeks to the closest frame; older versions use the int overload,
     * where the cast keeps only the low 32 bits of times above Integer.MAX_VALUE.
     */
    @Override
    public void seekTo(long time) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.mediaPlayer.seekTo(time, MediaPlayer.SEEK_CLOSEST);
            } else {
                this.mediaPlayer.seekTo((int) time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each poll reports the position, then schedules the next one 500 ms later, removing any
     * queued poll first so only one chain runs. Example: after start at t=0, reports come near 0,
     * 500 and 1000 ms until pause, stop or release removes the queued message.
     */
    @Override
    public void onMessage(Message msg) {
        if (msg.what == MSG_UPDATE_PROGRESS) {
            try {
                int progress = (int) getCurrentPosition(); // 获取当前播放位置
                if (progressListener != null) {
                    progressListener.onProgress(progress);
                }
                handler.removeMessages(MSG_UPDATE_PROGRESS); // 移除之前的消息
                handler.sendMessageDelayed(handler.obtainMessage(MSG_UPDATE_PROGRESS), 500); // 延迟发送下一次消息，更新间隔为500ms
            } catch (Exception e) {
                e.getMessage();
                InsightLog.logError("FantiPlayer", "InsightPlayer handleMessage error");
            }
        }
    }

    /**
     * INITIALIZED is set only if MediaPlayer accepted the source; otherwise the state stays as it
     * was.
     */
    @Override
    public void setDataSource(String dataSource) {
        try {
            this.mediaPlayer.setDataSource(dataSource);
            setState(PlayerState.INITIALIZED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * prepareAsync returns at once; the state stays PREPARING until onPrepared sets PREPARED or
     * onError sets ERROR.
     */
    @Override
    public void prepare() {
        try {
            this.mediaPlayer.prepareAsync();
            setState(PlayerState.PREPARING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        try {
            this.mediaPlayer.pause();
            setState(PlayerState.PAUSED);
            stopProgressUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        try {
            this.mediaPlayer.stop();
            setState(PlayerState.STOPPED);
            stopProgressUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * State becomes END and polling stops; the released MediaPlayer cannot be prepared or started
     * again.
     */
    @Override
    public void release() {
        try {
            this.mediaPlayer.release();
            setState(PlayerState.END);
            stopProgressUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
        try {
            this.mediaPlayer.reset();
            setState(PlayerState.IDLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public boolean isPlaying() {
        try {
            return mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setBufferingListener(BufferingListener listener) {
        this.bufferingListener = listener;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        try {
            this.mediaPlayer.setDataSource(context, uri, headers);
            setState(PlayerState.INITIALIZED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same value is applied to the left and right channels.
     */
    @Override
    public void setVolume(float volume) {
        try {
            mediaPlayer.setVolume(volume, volume);
            this.volume = volume;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        this.bufferPercent = i;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        setState(PlayerState.COMPLETED);
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion;
     * what and extra are passed on inside the error object.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        InsightLog.logDebug("InsightPlayer", "onError , what = " + what + " , extra = " + extra);
        setState(PlayerState.ERROR);
        if (errorListener != null) {
            errorListener.onPlayerError(this, new InsightPlayerError("playerError", what, extra));
        }
        return true;
    }

    /**
     * Only BUFFERING_START and BUFFERING_END are reported; other info codes are ignored. Returning
     * false leaves the info unhandled.
     */
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (bufferingListener != null && (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END)) {
            bufferingListener.onBufferingChanged(what == MediaPlayer.MEDIA_INFO_BUFFERING_START ? PlayerBufferingState.BUFFERING_START : PlayerBufferingState.BUFFERING_END);
        }
        return false;
    }

    /**
     * Runs when prepareAsync finishes; playback does not begin until start is called.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        setState(PlayerState.PREPARED);
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {

    }

    /**
     * MediaPlayer gives width first, then height, and they reach the listener in that order.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
        if (videoSizeListener != null) {
            videoSizeListener.onSizeChanged(i, i1);
        }
    }


    @Override
    public int getVideoWidth() {
        try {
            return mediaPlayer.getVideoWidth();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 停止进度更新
    public void stopProgressUpdates() {
        handler.removeMessages(InsightPlayer.MSG_UPDATE_PROGRESS);
    }

    /**
     * Milliseconds; a throwing MediaPlayer yields 0, which the progress poll then reports as the
     * position.
     */
    @Override
    public long getCurrentPosition() {
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void setVideoSizeListener(VideoSizeListener listener) {
        this.videoSizeListener = listener;
    }

    @Override
    public void setStateListener(PlayerStateListener listener) {
        this.stateListener = listener;
    }
}
