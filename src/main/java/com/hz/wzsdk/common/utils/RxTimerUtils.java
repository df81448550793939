package com.hz.wzsdk.common.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Timers on RxJava whose callbacks run on the main thread. One instance runs one timer at a time:
 * starting another, or cancel, stops the running one.
 */
public class RxTimerUtils {
    private Disposable mDisposable;

    public static RxTimerUtils get() {
        return new RxTimerUtils();
    }

    /**
     * Calls doNext(0) once after delay ms.
     */
    public void timer(long delay, final OnRxTimer listener) {
        start(Observable.timer(delay, TimeUnit.MILLISECONDS), listener::doNext, listener::onComplete);
    }

    /**
     * Calls doNext(n) every period ms, n counting from 0.
     */
    public void interval(long period, final OnRxTimer listener) {
        interval(period, period, listener);
    }

    public void interval(long initialDelay, long period, final OnRxTimer listener) {
        start(Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS), listener::doNext, listener::onComplete);
    }

    /**
     * Counts total ms down in steps of one second: doNext gets the ms left (total, total - 1000,
     * ... 0), then onComplete runs.
     */
    public void countdown(long total, final OnRxCountdown listener) {
        countdown(total, 1000, listener);
    }

    public void countdown(final long total, final long period, final OnRxCountdown listener) {
        long steps = total / period + 1;
        start(Observable.interval(0, period, TimeUnit.MILLISECONDS).take(steps).map(n -> Math.max(total - n * period, 0)),
                listener::doNext, listener::onComplete);
    }

    private void start(Observable<Long> source, final OnRxTimer onNext, final Runnable onComplete) {
        cancel();
        mDisposable = source.observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext::doNext, Throwable::printStackTrace, () -> {
                    if (onComplete != null) {
                        onComplete.run();
                    }
                });
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    public interface OnRxTimer {
        void doNext(long number);

        /** Runs when the timer has emitted its last value. */
        default void onComplete() {
        }
    }

    public interface OnRxCountdown {
        void doNext(long number);

        void onComplete();
    }
}
