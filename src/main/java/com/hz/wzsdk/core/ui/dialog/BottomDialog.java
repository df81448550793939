/*
 * Shows a bottom sheet with save-image, open-URL and cancel actions for an image URL and a link
 * set by the caller. onCreate inflates the layout, and the overridden setContentView places the
 * window at the bottom, looks up the views and attaches the click handlers. The view fields exist
 * only after onCreate has run, which the first show triggers, so setDialogType has to be called
 * after that. Saving loads the bitmap with Glide, writes it on an IO thread and dismisses the
 * dialog on success. Opening a link is handed to the OnOpenWebViewEvent callback.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.core.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * BUTTON_TYPE_URL shows the open-URL row and its separator; any other value, including
 * BUTTON_TYPE_NORMAL, hides both.
 */
public class BottomDialog extends Dialog {
    /**
     * 跳转Url弹窗
     */
    public static final int BUTTON_TYPE_URL = 1;
    /**
     * 跳转保存图片弹窗
     */
    public static final int BUTTON_TYPE_NORMAL = 2;
    private TextView mTvSaveImage;
    private TextView mTvOpenUrl;
    private TextView mTvCancel;
    private View mSeparatorLine;
    private OnBottomDialogClickListener mListener;
    private OnOpenWebViewEvent mEvent;
    /**
     * Holds the context weakly so the dialog does not keep it alive; each use goes through get().
     */
    private WeakReference<Context> mContext;
    private View mContentView;
    private String mUrl;//跳转到的url地址
    private String mImageUrl;//图片链接

    public void setOnOpenWebViewEvent(OnOpenWebViewEvent event) {
        mEvent = event;
    }

    public void setOnBottomDialogClickListener(OnBottomDialogClickListener listener) {
        mListener = listener;
    }

    public BottomDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);
        mContext = new WeakReference<>(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = View.inflate(mContext.get(), R.layout.bottom_dialog_layout, null);
        setContentView(mContentView);
    }

    @Override
    public void setContentView(View view) {
        // initView reads the mContentView field, not the view argument, so the field must be
        // assigned before this call, as onCreate does.
        super.setContentView(view);
        setCancelable(false);
        // Touching outside the dialog cancels it.
        setCanceledOnTouchOutside(true);//点击外部可取消
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);//底部显示
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;    //高度
            dialogWindow.setAttributes(params);
        }
        initView();
        initListener();
    }

    private void initListener() {
        mTvSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Glide loads the image asynchronously; only a successful load reaches
                // onResourceReady, and if the load fails the dialog stays open.
                Glide.with(mContext.get())
                        .asBitmap()
                        .load(mImageUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                saveBitMap(resource);
                            }
                        });
            }
        });

        mTvOpenUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty URL shows the open-failed toast instead. In both cases the
                // dialog then dismisses, and with no event set nothing is opened.
                if (!TextUtils.isEmpty(mUrl)) {
                    if (mEvent != null) {
                        mEvent.onOpenWevView(mUrl);
                    }
                } else {
                    ToastUtils.toast(R.string.hzwz_text_open_failed);
                }
                if (isShowing()) dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) dismiss();
            }
        });
    }

    private void initView() {
        mTvSaveImage = mContentView.findViewById(R.id.tv_save_image);
        mTvOpenUrl = mContentView.findViewById(R.id.tv_open_url);
        mSeparatorLine = mContentView.findViewById(R.id.separator_line);
        mTvCancel = mContentView.findViewById(R.id.tv_cancel);
    }

    private void saveBitMap(final Bitmap bitmap) {
        // ImageUtils.saveFile runs on the IO scheduler, and the result is observed on the main
        // thread so the toast and dismiss run on the UI thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(ImageUtils.saveFile(mContext.get(), bitmap));
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // Only a true result shows the completion toast and closes the dialog; a
                        // false result leaves the dialog open.
                        if (aBoolean) {
                            ToastUtils.toast(R.string.hzwz_tips_down_image_complete);
                            dismissDialog();
                        }
                    }
                });
    }

    /**
     * The isShowing guard makes repeated calls harmless.
     */
    public void dismissDialog() {
        if (isShowing()) dismiss();
    }

    public void setDialogType(final int type) {
        // For example, setDialogType(1) shows the open-URL row, while setDialogType(2) or any
        // other number hides it.
        if (type == BUTTON_TYPE_URL) {
            mSeparatorLine.setVisibility(View.VISIBLE);
            mTvOpenUrl.setVisibility(View.VISIBLE);
        } else {
            mSeparatorLine.setVisibility(View.GONE);
            mTvOpenUrl.setVisibility(View.GONE);
        }
    }

    public void showDialog() {
        // The guard keeps a second call from showing the dialog again while it is already visible.
        if (!isShowing()) show();
    }

    public void setDialogUrl(String url) {
        mUrl = url;
    }

    public void setImageUrl(String image) {
        mImageUrl = image;
    }

    public interface OnBottomDialogClickListener {
        void BottomDialogClickListener(int type);
    }

    public interface OnOpenWebViewEvent {
        /**
         * 调用外部打开网页事件
         */
        void onOpenWevView(String url);
    }
}
