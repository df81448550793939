/*
 * Serves as the base for presenters: it holds the attached view and the subscriptions it starts.
 * onAttach sets the view. Both execute overloads do nothing unless a view is attached, and they
 * run their work through HttpClient. onDetach disposes the tracked subscriptions and clears the
 * view. The remaining methods are toast and activity-start helpers and service getters that pass
 * straight to HttpClient.
 */
package com.hz.wzsdk.common.base;

import android.content.Intent;
import android.os.Bundle;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class BasePresenter<V extends IBaseView> {
    /**
     * This is null before onAttach and after onDetach.
     */
    public V view;
    /**
     * Only the local-data execute adds to this set; the Observable overload leaves disposal to the
     * caller's observer.
     */
    public final Set<Disposable> mDisposableSet = new HashSet<>();

    public <T> void execute(Observable<T> observable, Observer observer) {
        // Requests issued after detach are dropped before they reach HttpClient.
        if (view == null) return;
        HttpClient.INSTANCE.execute(observable, observer);
    }

    public void onDetach() {
        if (mDisposableSet != null && !mDisposableSet.isEmpty()) {
            for (Disposable disposable : mDisposableSet) {
                // Subscriptions that are already disposed are skipped.
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
        view = null;
    }

    public void showMessage(String message) {
        ToastUtils.toast(message);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void showMessage(int messageRes) {
        ToastUtils.toast(messageRes);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        try {
            Intent intent = new Intent();
            // Starting an activity from a Context that may not be an Activity requires NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(XUtil.getContext(), clz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            XUtil.getContext().startActivity(intent);
        } catch (Throwable e) {

        }
    }

    public <T> void execute(Function0<T> getLocalData, Function1<T, Unit> onNext) {
        if (view == null) return;
        // A null result emits nothing. onComplete is never emitted either, so onNext runs at most
        // once for each call.
        HttpClient.INSTANCE.execute(Observable.create(emitter -> {
            T localData = getLocalData.invoke();
            if (localData != null) {
                emitter.onNext(localData);
            }
        }), new Observer<T>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Tracking the subscription lets onDetach dispose it.
                mDisposableSet.add(d);
            }

            @Override
            public void onNext(T t) {
                onNext.invoke(t);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public <T> T getCustomService(String baseUrl, Class<T> clz) {
        return HttpClient.INSTANCE.getCustomService(baseUrl, clz);
    }

    public <T> T getFileService(Class<T> clz) {
        return HttpClient.INSTANCE.getFileService(clz);
    }

    public <T> T getService(Class<T> clz) {
        return HttpClient.INSTANCE.getService(clz);
    }

    public void onAttach(V view) {
        this.view = view;
    }
}
