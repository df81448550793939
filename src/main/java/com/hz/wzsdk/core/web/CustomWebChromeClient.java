/*
 * Chrome client for a Tencent X5 WebView. It shows JavaScript alerts in a dialog that cannot be
 * cancelled and logs load progress. For file uploads it passes the page's callback to a registered
 * FileChoooseListener and opens a system content picker from the host Activity. This class never
 * completes that callback itself, so the host must deliver the chosen file from its
 * onActivityResult. The Context is held weakly and must still be alive when a dialog or picker
 * opens.
 */
package com.hz.wzsdk.core.web;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.core.R;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

public class CustomWebChromeClient extends WebChromeClient {

    /**
     * Notified and cleared in onHideCustomView when fullscreen is left.
     */
    public IX5WebChromeClient.CustomViewCallback callback;
    public View myVideoView;
    public View myNormalView;
    public WeakReference<Context> context;

    public FileChoooseListener fileChoooseListener;

    public CustomWebChromeClient(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * 全屏时按返加键执行退出全屏方法
     */
    @Override
    public void onHideCustomView() {
        //退出全屏隐藏视频播放控件
        if (callback != null) {
            callback.onCustomViewHidden();
            callback = null;
        }
        // Takes the fullscreen video view out of its parent and puts the normal view back into the
        // same parent.
        if (myVideoView != null) {
            //隐藏自定的video
            ViewGroup vp = (ViewGroup) (myVideoView.getParent());
            vp.removeView(myVideoView);
            vp.addView(myNormalView);
        }
    }

    /**
     * X5内核中兼容alert的js 监听
     */

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        LogUtils.e("zz", "onJsAlert -->" + url);
        // The JavaScript alert stays blocked until result.confirm runs; because the dialog cannot
        // be cancelled, the OK button is the only way to release it.
        final AlertDialog.Builder b = new AlertDialog.Builder(context.get());
        b.setTitle(ResUtils.getString(R.string.hzwz_text_tips));
        b.setMessage(message);
        b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        b.setCancelable(false);
        b.create().show();
        return true;
    }

    /**
     * 加载进度变化
     */
    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        LogUtils.e("zz", String.valueOf(newProgress));

    }

    /**
     * 文件选择
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        LogUtils.i("X5WebChromeClient", "openFileChooser 4:");
        // The listener gets the callback before the picker opens, so it can keep it until the
        // picked file comes back.
        if (fileChoooseListener != null) {
            fileChoooseListener.listener(filePathCallback);
        }
        // The weakly held Context must be an Activity, since the picker is started with
        // startActivityForResult.
        openFileChooseProcess((Activity) context.get());
        return true;
    }


    public void openFileChooseProcess(Activity context) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        // Request code 0 is what the host's onActivityResult sees for the picked file.
        context.startActivityForResult(Intent.createChooser(i, "test"),
                0);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message,
                               JsResult result) {
        // Falls back to the X5 default handling for JavaScript confirm dialogs.
        return super.onJsConfirm(webView, url, message, result);
    }


    public void setFileChooseListener(FileChoooseListener f) {
        fileChoooseListener = f;
    }

    public interface FileChoooseListener {
        void listener(ValueCallback<Uri[]> uploadMsg);
    }

}
