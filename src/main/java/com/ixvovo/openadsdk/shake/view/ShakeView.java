/*
 * Draws an ad's shake prompt: a circle image with a phone icon that wobbles on a looping rotation
 * animation, and a title and message below it. It also ties the view's window lifecycle to the
 * shared ShakeManager's sensor listening. The constructor loads the bitmaps, dp sizes and
 * animator; onMeasure lays out the rects that onDraw paints, and each animator frame stores the
 * angle and posts a redraw. setShakeInfo and setCallback need to run before the view is attached,
 * because onAttachedToWindow copies both into the ShakeManager singleton and builds and starts a
 * new AdSensorHelper from them. Detaching stops the animator, recycles the phone bitmap and stops
 * and drops the helper; window visibility changes toggle the helper's visible flag.
 */
package com.ixvovo.openadsdk.shake.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.download.Callback;
import com.bytedance.sdk.commonsdk.biz.proguard.download.InsightLog;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ShakeInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ShakeManager;
import com.ixvovo.openadsdk.shake.AdSensorHelper;
import com.ixvovo.openadsdk.utils.DimenUtil;
import com.talnobex.appsdkdex.R;

import java.lang.ref.WeakReference;

public final class ShakeView extends View {
    /**
     * Last visibility reported by onVisibilityChanged; nothing else in this class reads it.
     */
    public int visibility;
    public ShakeInfo shakeInfo;
    public final int stateNone = -1;
    public final int stateStart = 0;
    public final int stateShaking = 1;
    public final int stateEnd = 2;
    public final int repeatMode = 1;
    public final int maxShakeCount = 50;
    public volatile boolean animating = false;
    public Callback callback;
    public Context context;
    public Bitmap phoneBitmap;
    public Bitmap circleBitmap;
    /**
     * Side in px of the square circle image; onMeasure also uses it to place the text below the
     * image.
     */
    public int shakeImageSize;
    public int viewHeight;
    /**
     * Phone icon size in px: index 0 is width, index 1 is height.
     */
    public int[] phoneSize;
    public float titleTextSize;
    public float messageTextSize;
    /**
     * Height of textRect and the vertical step from the title baseline to the message baseline.
     */
    public float textHeight;
    public float hintTextSize;
    public int textPadding;
    public int imagePadding;
    public Paint bitmapPaint;
    public Rect phoneRect;
    /**
     * Used as drawBitmap's destination, centred on the origin, so the phone turns about its own
     * centre once the canvas is translated to phoneRect's centre.
     */
    public Rect phoneSrcRect;
    public Rect circleRect;
    public Rect textRect;
    public Rect extraRect;
    public Paint textPaint;
    public String title;
    public String message;
    public int titleColor;
    public int messageColor;
    /**
     * Current phone angle in degrees, written by the animator listener and read by onDraw.
     */
    public float rotation;
    public ValueAnimator shakeAnimator;
    public ValueAnimator.AnimatorUpdateListener updateListener;

    public ShakeView(Context context) {
        super(context);
        this.context = context;
        this.phoneBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fanti_shape_shake_phone);
        this.circleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fanti_splash_shake_circle);
        this.shakeImageSize = DimenUtil.dp2px(context, 112.0f);
        this.viewHeight = DimenUtil.dp2px(context, 220.0f);
        this.phoneSize = new int[]{DimenUtil.dp2px(context, 30.0f), DimenUtil.dp2px(context, 44.0f)};
        this.titleTextSize = DimenUtil.dp2px(context, 16.0f);
        this.messageTextSize = DimenUtil.dp2px(context, 16.0f);
        this.textHeight = DimenUtil.dp2px(context, 22.0f);
        this.hintTextSize = DimenUtil.dp2px(context, 17.0f);
        this.textPadding = DimenUtil.dp2px(context, 8.0f);
        this.imagePadding = DimenUtil.dp2px(context, 8.0f);
        this.bitmapPaint = new Paint();
        this.phoneRect = new Rect();
        this.phoneSrcRect = new Rect();
        this.circleRect = new Rect();
        this.textRect = new Rect();
        this.extraRect = new Rect();
        this.bitmapPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint.setAntiAlias(true);
        this.textPaint = new Paint();
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setAntiAlias(true);
        // title is still unset here, so the default shake title is always the one used.
        this.title = !TextUtils.isEmpty(this.title) ? this.title : "摇一摇";
        this.message = "互动跳转详情页面或第三方应用";
        this.titleColor = Color.parseColor("#ffffff");
        this.messageColor = Color.parseColor("#ffffff");
        // Rotation keyframes in degrees for the wobbling phone icon
        this.shakeAnimator = ValueAnimator.ofFloat(0.0f, 20.0f, -30.0f, 20.0f, -10.0f, 0.0f);
        // Each cycle takes 1000 ms after a 333 ms start delay, and repeats without end (-1 is
        // ValueAnimator.INFINITE) in restart mode, so every cycle runs from 0 back to 0.
        this.shakeAnimator.setDuration(1000L);
        this.shakeAnimator.setStartDelay(333L);
        this.shakeAnimator.setRepeatCount(-1);
        this.shakeAnimator.setRepeatMode(this.repeatMode);
        this.updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                // postInvalidate works from any thread and schedules onDraw with the new angle.
                ShakeView.this.rotation = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ShakeView.this.postInvalidate();
            }
        };
        this.shakeAnimator.addUpdateListener(this.updateListener);
        setBackgroundResource(R.drawable.fanti_ad_splash_shake_background);
    }

    public final void setShakeInfo(ShakeInfo shakeInfo) {
        this.shakeInfo = shakeInfo;
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
        // Drops the height from 220 dp to 190 dp; setMeasuredDimension applies it at once, and
        // requestLayout makes the next onMeasure use it too.
        viewHeight = DimenUtil.dp2px(getContext(), 190.0f);
        setMeasuredDimension(getMeasuredWidth(), viewHeight);
        requestLayout();
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching recycles and nulls the phone bitmap, so a re-attached view must decode it
        // again; the circle bitmap is never recycled.
        if (this.phoneBitmap == null) {
            this.phoneBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.fanti_shape_shake_phone);
        }
        // Detaching nulls the animator, so it is rebuilt here with the constructor's settings and
        // the retained listener.
        if (this.shakeAnimator == null) {
            this.shakeAnimator = ValueAnimator.ofFloat(0.0f, 20.0f, -30.0f, 20.0f, -10.0f, 0.0f);
            this.shakeAnimator.setDuration(1000L);
            this.shakeAnimator.setStartDelay(333L);
            this.shakeAnimator.setRepeatCount(-1);
            this.shakeAnimator.setRepeatMode(this.repeatMode);
            this.shakeAnimator.addUpdateListener(this.updateListener);
        }
        if (this.shakeAnimator != null) {
            this.shakeAnimator.start();
        }
        InsightLog.logDebug("ShakeView", "onAttachedToWindow");
        // These singleton fields are overwritten on each attach, so the most recently attached
        // view's info and callback are the ones in effect.
        ShakeManager.getInstance().shakeInfo = this.shakeInfo;
        ShakeManager shakeManager = ShakeManager.getInstance();
        Context context = this.context;
        Callback callback = this.callback;
        // The manager keeps the callback only weakly; if setCallback was never called, this wraps
        // null.
        shakeManager.callbackRef = new WeakReference<>(callback);
        shakeManager.context = context;
        // A fresh sensor helper is created on every attach and configured from the shake info
        AdSensorHelper adSensorHelper = new AdSensorHelper(AdSensorHelper.InteractType.SHAKE, context);
        shakeManager.sensorHelper = adSensorHelper;
        adSensorHelper.shakeInfo = shakeManager.shakeInfo;
        if (shakeManager.shakeInfo != null) {
            // A non-positive interval leaves the helper's own interval unchanged.
            if (shakeManager.shakeInfo.interval > 0) {
                adSensorHelper.interval = shakeManager.shakeInfo.interval;
            }
            if (shakeManager.shakeInfo.gyroEnabled) {
                adSensorHelper.useGyro = 1;
            }
            // The helper was just created as SHAKE, so the shake title, link and count are used;
            // the flip fields apply only to FLIP helpers.
            if (adSensorHelper.interactType == AdSensorHelper.InteractType.SHAKE) {
                adSensorHelper.title = shakeManager.shakeInfo.shakeTitle;
                adSensorHelper.link = shakeManager.shakeInfo.shakeLink;
                adSensorHelper.count = shakeManager.shakeInfo.shakeCount;
            } else {
                adSensorHelper.title = shakeManager.shakeInfo.flipTitle;
                adSensorHelper.link = shakeManager.shakeInfo.flipLink;
                adSensorHelper.count = shakeManager.shakeInfo.flipCount;
            }
            // The 5000 timeout is set only when shake info is present.
            adSensorHelper.timeout = 5000;
        }
        adSensorHelper.listener = new ShakeManager.Listener(shakeManager);
        shakeManager.sensorHelper.visible = true;
        AdSensorHelper adSensorHelper2 = shakeManager.sensorHelper;
        // Skips registration if the helper already holds its sensor listeners, so they are not
        // added twice.
        if (!adSensorHelper2.sensorsRegistered) {
            adSensorHelper2.sensorManager = (SensorManager) adSensorHelper2.context.getSystemService("sensor");
            // If the sensor service is unavailable, nothing is registered and sensorsRegistered
            // stays false.
            if (adSensorHelper2.sensorManager != null) {
                if (adSensorHelper2.interactType == AdSensorHelper.InteractType.SHAKE) {
                    // Under SHAKE, sensor type 1 is registered and type 4 is added only when gyro
                    // was enabled above; FLIP registers type 4 alone.
                    adSensorHelper2.sensorManager.registerListener(adSensorHelper2, adSensorHelper2.sensorManager.getDefaultSensor(1), 3);
                    if (adSensorHelper2.useGyro == 1) {
                        adSensorHelper2.sensorManager.registerListener(adSensorHelper2, adSensorHelper2.sensorManager.getDefaultSensor(4), 3);
                    }
                } else if (adSensorHelper2.interactType == AdSensorHelper.InteractType.FLIP) {
                    adSensorHelper2.sensorManager.registerListener(adSensorHelper2, adSensorHelper2.sensorManager.getDefaultSensor(4), 3);
                }
                adSensorHelper2.sensorsRegistered = true;
            }
        }
        // Per-session tracking is reset before start, so timing measured from startTime begins at
        // this attach.
        adSensorHelper2.lastValues = new float[3];
        adSensorHelper2.startTime = SystemClock.elapsedRealtime();
        adSensorHelper2.lastShakeTime = 0L;
        adSensorHelper2.start();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        InsightLog.logDebug("ShakeView", "onDetachedFromWindow");
        if (this.shakeAnimator != null) {
            this.shakeAnimator.pause();
        }
        if (this.shakeAnimator != null) {
            // After the cancel and listener removal, a stray update cannot write a rotation for
            // this detached view.
            this.shakeAnimator.cancel();
            if (this.updateListener != null) {
                this.shakeAnimator.removeUpdateListener(this.updateListener);
            }
            // The animator is dropped here and rebuilt on the next attach.
            this.shakeAnimator = null;
        }
        // A recycled bitmap cannot be drawn again; onDraw skips the phone while this field is
        // null.
        Bitmap bitmap = this.phoneBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.phoneBitmap = null;
        }
        ShakeManager shakeManager = ShakeManager.getInstance();
        // The helper is stopped before the singleton reference is cleared; visibility callbacks
        // then find null and do nothing.
        if (shakeManager.sensorHelper != null) {
            shakeManager.sensorHelper.stop();
        }
        shakeManager.sensorHelper = null;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.circleBitmap != null) {
            // A null source rect draws the whole bitmap scaled into circleRect.
            canvas.drawBitmap(this.circleBitmap, (Rect) null, this.circleRect, this.bitmapPaint);
        }
        if (this.phoneBitmap != null) {
            canvas.save();
            // Translating to the phone's centre and then rotating makes the rotation pivot on that
            // centre; save and restore keep the transform off the text.
            canvas.translate(this.phoneRect.centerX(), this.phoneRect.centerY());
            canvas.rotate(this.rotation);
            canvas.drawBitmap(this.phoneBitmap, (Rect) null, this.phoneSrcRect, this.bitmapPaint);
            canvas.restore();
        }
        // The title sits on the text rect's bottom line, the message one text line and padding below.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(this.titleTextSize);
        this.textPaint.setColor(this.titleColor);
        canvas.drawText(this.title, this.textRect.centerX(), this.textRect.bottom, this.textPaint);
        this.textPaint.setTextSize(this.messageTextSize);
        this.textPaint.setColor(this.messageColor);
        // The message baseline is textPadding plus one textHeight below the title baseline.
        canvas.drawText(this.message, this.textRect.centerX(), this.textRect.bottom + this.textPadding + this.textHeight, this.textPaint);
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        // Top margin of 10 dp above the circle image.
        int dp2px = DimenUtil.dp2px(getContext(), 10.0f);
        if (this.circleRect != null) {
            // Example assuming 3 px per dp and width 1080: size 336 and margin 30 give circleRect
            // (372, 30, 708, 366).
            this.circleRect.set((measuredWidth / 2) - (this.shakeImageSize / 2), dp2px, (measuredWidth / 2) + (this.shakeImageSize / 2), dp2px + this.shakeImageSize);
        }
        // Top of the phone, centring it vertically inside the circle; in the example, 30 + (168 -
        // 66) = 132, so phoneRect is (495, 132, 585, 264).
        int i3 = dp2px + ((this.shakeImageSize / 2) - (this.phoneSize[1] / 2));
        if (this.phoneRect != null) {
            this.phoneRect.set((measuredWidth / 2) - (this.phoneSize[0] / 2), i3, (measuredWidth / 2) + (this.phoneSize[0] / 2), i3 + this.phoneSize[1]);
        }
        if (this.phoneSrcRect != null) {
            this.phoneSrcRect.set((-this.phoneSize[0]) / 2, (-this.phoneSize[1]) / 2, this.phoneSize[0] / 2, this.phoneSize[1] / 2);
        }
        // Text top sits below the image, the 10 dp margin and imagePadding; in the example 336 +
        // 30 + 24 = 390, so the title baseline is at 456 and the message baseline at 546.
        int dp2px2 = this.shakeImageSize + DimenUtil.dp2px(getContext(), 10.0f) + this.imagePadding;
        this.textRect.set(getPaddingLeft(), dp2px2, measuredWidth - getPaddingRight(), ((int) this.textHeight) + dp2px2);
        // The height ignores the parent's measure spec and is always viewHeight.
        setMeasuredDimension(measuredWidth, this.viewHeight);
    }

    @Override // android.view.View
    public final void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        this.visibility = i;
    }

    @Override // android.view.View
    public final void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
        // 0 is View.VISIBLE; any other value marks the helper not visible. The helper is null
        // before attach and after detach.
        if (i == 0) {
            AdSensorHelper adSensorHelper = ShakeManager.getInstance().sensorHelper;
            if (adSensorHelper != null) {
                adSensorHelper.visible = true;
                return;
            }
            return;
        }
        AdSensorHelper adSensorHelper2 = ShakeManager.getInstance().sensorHelper;
        if (adSensorHelper2 != null) {
            adSensorHelper2.visible = false;
        }
    }

    /**
     * Stored as a raw px value, with no dp conversion or positivity check, unlike
     * setMessageTextSize.
     */
    public final void setTitleTextSize(float f) {
        this.titleTextSize = f;
    }

    public final void setImagePadding(int i) {
        if (getContext() != null) {
            // Converted from dp; it moves the text only at the next onMeasure, since no layout is
            // requested here.
            this.imagePadding = DimenUtil.dp2px(getContext(), i);
        }
    }

    public final void setTextPadding(int i) {
        if (getContext() != null) {
            // Converted from dp; it moves the message baseline at the next draw.
            this.textPadding = DimenUtil.dp2px(getContext(), i);
        }
    }

    public final void setMessageTextSize(float f) {
        // Zero or negative sizes are ignored and the previous size is kept.
        if (getContext() != null && f > 0.0f) {
            this.messageTextSize = DimenUtil.dp2px(getContext(), f);
        }
    }
}
