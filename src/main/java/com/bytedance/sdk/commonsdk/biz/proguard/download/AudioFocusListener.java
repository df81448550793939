/*
 * Drives a player through AudioCallback in response to system audio focus changes. Regaining focus
 * resumes playback or restores the volume, a duckable loss lowers the volume, a transient loss
 * pauses, and a permanent loss finishes the session and releases the player. resumeOnFocusGain
 * carries state between calls, so that on the next gain only the initial state or a pause caused
 * by a transient loss starts playback again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final WeakReference<Context> contextRef;
    public final PlaybackSessionListener listener;
    public final AudioCallback audioCallback;

    public boolean resumeOnFocusGain;

    public AudioFocusListener(WeakReference<Context> contextRef, PlaybackSessionListener listener, AudioCallback audioCallback) {
        this.contextRef = contextRef;
        this.listener = listener;
        this.audioCallback = audioCallback;
        // Starts true so the first focus gain starts playback if the player is not already
        // playing.
        resumeOnFocusGain = true;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        if (audioCallback == null) {
            return;
        }

        // The context is held weakly; once it has been collected, every focus change is ignored.
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        if (AudioManager.AUDIOFOCUS_GAIN == focusChange) {
            if (resumeOnFocusGain && !audioCallback.isPlaying()) {
                audioCallback.play();
            } else if (audioCallback.isPlaying()) {
                audioCallback.setVolume(getVolumeRatio(context));
            }
            resumeOnFocusGain = false;
        } else if (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK == focusChange) {
            float volumeRatio = getVolumeRatio(context);
            // Ducks to 80% of the current stream ratio, for example volume 6 of 15 gives 0.4,
            // which becomes 0.32.
            float volume = volumeRatio * 0.8f;
            audioCallback.setVolume(volume);
        } else if (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT == focusChange) {
            if (audioCallback.isPlaying()) {
                resumeOnFocusGain = true;
                audioCallback.pause();
            }
        } else if (AudioManager.AUDIOFOCUS_LOSS == focusChange) {
            listener.onFinish();
            resumeOnFocusGain = false;
            audioCallback.release();
        }
    }

    /**
     * Returns the current music-stream volume divided by its maximum, so the value lies between 0
     * and 1.
     */
    public static float getVolumeRatio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return curVolume * 1.0f / maxVolume;
    }
}
