/*
 * Requests audio focus when playback starts and gives it up when playback finishes. On Android O
 * and newer it uses the request-object API, and on older releases the listener-based API. onStart
 * must come before onFinish: on O and newer, onFinish can only abandon the request that onStart
 * stored in focusRequest.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import java.lang.ref.WeakReference;

public final class AudioFocusHelper implements PlaybackSessionListener {
    public final AudioCallback callback;
    public final Context context;
    public final AudioManager.OnAudioFocusChangeListener focusListener;
    public AudioManager audioManager;
    public AudioAttributes audioAttributes;
    public AudioFocusRequest focusRequest;

    public AudioFocusHelper(Context context, AudioCallback audioCallback) {
        this.context = context;
        this.callback = audioCallback;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.audioAttributes = new AudioAttributes.Builder().setUsage(1).setContentType(2).build();
        // The focus listener holds the context only through a WeakReference, along with this
        // helper and the callback. The same listener instance is used both to request and to
        // abandon focus.
        this.focusListener = new AudioFocusListener(new WeakReference(this.context), this, this.callback);
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.download.PlaybackSessionListener
    public final void onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The built request is kept so onFinish can pass that same object to
            // abandonAudioFocusRequest; delayed focus gain is turned off.
            this.focusRequest = new AudioFocusRequest.Builder(1).setAudioAttributes(this.audioAttributes).setAcceptsDelayedFocusGain(false).setOnAudioFocusChangeListener(this.focusListener).build();
            this.audioManager.requestAudioFocus(this.focusRequest);
        } else {
            this.audioManager.requestAudioFocus(this.focusListener, 3, 1);
        }
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.download.PlaybackSessionListener
    public final void onFinish() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest audioFocusRequest = this.focusRequest;
            // If onStart never ran, there is no stored request to abandon and the call does
            // nothing.
            if (audioFocusRequest != null) {
                this.audioManager.abandonAudioFocusRequest(audioFocusRequest);
                return;
            }
            return;
        }
        this.audioManager.abandonAudioFocus(this.focusListener);
    }
}
