package com.zalvifen.wzoltr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.ui.activity.HZWzLoginActivity;
import com.hz.wzsdk.ui.ui.activitys.GuidePagesActivity;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** Drives the app's start in Robolectric the way a user would: launch, wait, tap, grant, follow the screens. */
final class StartFlow {
    static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** The app's server setting and the stand-in server; both before the Application is created. */
    static void startServer() throws Exception {
        System.setProperty("wz.server", "local");
        server.StubServer.start(server.StubServer.DEFAULT_PORT);
    }

    final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    Activity current;
    /** Called with a name at each screen the first run reaches. */
    Consumer<String> onScreen = name -> { };

    /**
     * A first run as a user makes it: consent, permission note, allow, splash, the three guide pages,
     * the login confirmation (tick the terms, confirm), main screen.
     */
    void firstRun() {
        launch();
        pump(1500);
        onScreen.accept("consent");
        step("agree to the protocol", tap("同意"));
        pump(500);
        onScreen.accept("permission-note");
        step("agree to the permission note", tap("同意"));
        pump(500);
        step("allow the permissions", grantRequested());
        pump(1500);
        onScreen.accept("splash");
        step("leave the splash", waitFor(() -> !(current instanceof AppActivity), 30000));
        pump(1000);
        for (int page = 1; current instanceof GuidePagesActivity && page <= 3; page++) {
            onScreen.accept("guide-" + page);
            step("next guide page", tap(page < 3 ? "下一步" : "点击赚钱"));
            pump(1000);
        }
        step("leave the guide pages", waitFor(() -> !(current instanceof GuidePagesActivity), 15000));
        pump(1000);
        if (current instanceof HZWzLoginActivity) {
            onScreen.accept("login");
            step("tick the terms", tick());
            pump(500);
            step("confirm the login", tap("确认登录"));
            step("leave the login screen", waitFor(() -> !(current instanceof HZWzLoginActivity), 15000));
        }
        step("reach the main screen", current instanceof WzFullActivity);
        pump(3000);
        onScreen.accept("main");
    }

    /**
     * A later run of a user who agreed, allowed the permissions and saw the guide before (what the
     * first run stores): splash, then the main screen.
     */
    void returningRun() {
        String sp = ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages();
        SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), true);
        SPUtils.put(sp, "guideNew", "true");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getReadPhonePermission(RuntimeEnvironment.getApplication()));
        launch();
        step("reach the main screen", waitFor(() -> current instanceof WzFullActivity, 30000));
        pump(2000);
    }

    private static boolean started;

    /**
     * Reaches the main screen: the first time in this process by a returning run; later (the
     * process and the SDK's state live on, as on a device) by opening the main screen again.
     */
    void toMain() {
        if (!started) {
            returningRun();
            started = true;
            return;
        }
        launchMain();
    }

    void launchMain() {
        ShadowEnvironment.addExternalDir("primary");
        // Robolectric gives each test a new Application; the app's activity tracker, registered on the first one, follows this one's too
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(com.hz.lib.xutil.XUtil.getActivityLifecycleHelper());
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new com.hz.ad.sdk.utils.ApplicationLifecycleListener()); // and the ad SDK's (top activity)
        open(new Intent(RuntimeEnvironment.getApplication(), WzFullActivity.class));
        step("reach the main screen", current instanceof WzFullActivity);
        pump(2000);
    }

    void step(String what, boolean done) {
        if (!done) {
            throw new AssertionError("start stopped: " + what + "\n" + texts());
        }
    }

    Activity launch() {
        ShadowEnvironment.addExternalDir("primary"); // a device's shared storage (Environment.isExternalStorageManager reads it)
        return open(new Intent(RuntimeEnvironment.getApplication(), AppActivity.class));
    }

    /** Lets the main looper and the app's own threads run for about ms milliseconds, following started activities. */
    void pump(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pumps until the condition holds or ms have passed; says whether it held (a condition that acts, as a tap, acts once). */
    boolean waitFor(BooleanSupplier condition, long ms) {
        for (long t = 0; !condition.getAsBoolean(); t += 200) {
            if (t >= ms) {
                return false;
            }
            pump(200);
        }
        return true;
    }

    /**
     * Pumps until the condition holds, for what the app's requests, threads and timers bring about (on
     * a loaded machine later than any fixed pump); fails with the screen's texts after 15 s. A
     * condition that throws (its view not there yet) does not hold yet.
     */
    void until(String what, BooleanSupplier condition) {
        step(what, waitFor(quietly(condition), 15000));
    }

    /** Pumps until actual gives expected, as until does, then asserts that it does. */
    void expect(Object expected, Supplier<?> actual) {
        waitFor(quietly(() -> expected.equals(actual.get())), 15000);
        Assert.assertEquals(expected, actual.get());
    }

    /** Taps the button that has the stand-in server text a code to the mobile; the new code, once it is texted. */
    String textedCode(String mobile, String button) {
        String before = server.StubServer.smsCode(mobile);
        step("ask for a code", tap(button));
        pump(1000); // the page takes in the server's answer
        until("the code texted", () -> server.StubServer.smsCode(mobile) != null && !server.StubServer.smsCode(mobile).equals(before));
        return server.StubServer.smsCode(mobile);
    }

    private static BooleanSupplier quietly(BooleanSupplier condition) {
        return () -> {
            try {
                return condition.getAsBoolean();
            } catch (RuntimeException | AssertionError notYet) {
                return false;
            }
        };
    }

    /** Intents the app started that no activity of its own answers, oldest first. */
    final List<Intent> outside = new ArrayList<>();

    /** Builds the activities the app started (not the permission requests) and retires finished ones. */
    void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null || PERMISSION_REQUEST.equals(next.getAction())) {
                outside.add(next); // for other apps (installer, browser, settings ...)
                continue;
            }
            try {
                Class<?> cls = Class.forName(next.getComponent().getClassName());
                if (Activity.class.isAssignableFrom(cls)) {
                    open(next);
                }
            } catch (ClassNotFoundException e) {
                System.out.println("[start] no activity class " + next.getComponent().getClassName());
            }
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(controllers)) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
                controllers.remove(c);
            }
        }
        if (current != null && current.isFinishing() && !controllers.isEmpty()) { // back to the activity below
            current = controllers.get(controllers.size() - 1).restart().resume().get();
            System.out.println("[start] back to " + current.getClass().getSimpleName());
        }
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) {
        if (current != null && !current.isFinishing()) {
            controllers.get(controllers.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> c;
        try {
            c = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        controllers.add(c);
        current = c.setup().get();
        System.out.println("[start] -> " + current.getClass().getSimpleName());
        return current;
    }

    /** Window views shown now, bottom to top: the current activity's, then dialogs and popups. */
    List<View> windows() {
        List<View> out = new ArrayList<>();
        List<View> decors = new ArrayList<>();
        for (ActivityController<? extends Activity> c : controllers) {
            decors.add(c.get().getWindow().getDecorView());
        }
        if (current != null) {
            out.add(current.getWindow().getDecorView());
        }
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (!decors.contains(v) && v.getVisibility() == View.VISIBLE && v.isAttachedToWindow()) {
                out.add(v);
            }
        }
        return out;
    }

    /** Taps the shown view with exactly this text, topmost window first, down to the first modal one; says whether there was one. */
    boolean tap(String text) {
        List<View> ws = windows();
        for (int i = ws.size() - 1; i >= 0; i--) {
            View v = find(ws.get(i), text);
            if (v != null) {
                System.out.println("[start] tap \"" + text + "\"");
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
            int flags = ((WindowManager.LayoutParams) ws.get(i).getLayoutParams()).flags;
            if ((flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)) == 0) {
                return false;
            }
        }
        return false;
    }

    /** Ticks the first unticked check box shown in the topmost window; says whether there was one. */
    boolean tick() {
        List<View> ws = windows();
        View box = find(ws.get(ws.size() - 1), null);
        if (box != null) {
            System.out.println("[start] tick the box");
            box.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return box != null;
    }

    /** The clickable view showing the text, or with text null the first unticked check box. */
    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (text == null && v instanceof CompoundButton && !((CompoundButton) v).isChecked()) {
            return v;
        }
        if (text != null && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.isClickable()) {
                    return p;
                }
            }
            // a label laid over a clickable view (an image button): the touch falls through to it
            ViewGroup parent = v.getParent() instanceof android.widget.FrameLayout ? (ViewGroup) v.getParent() : null;
            for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i).isClickable() && parent.getChildAt(i).isShown()) {
                    return parent.getChildAt(i);
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Answers the pending system permission request of the current activity as a user who allows it. */
    boolean grantRequested() {
        ShadowActivity sa = shadowOf(current);
        ShadowActivity.IntentForResult req = sa.peekNextStartedActivityForResult();
        if (req != null && PERMISSION_REQUEST.equals(req.intent.getAction())) {
            sa.getNextStartedActivityForResult();
            String[] names = req.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            int[] results = new int[names.length];
            Intent data = new Intent(PERMISSION_REQUEST)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
            System.out.println("[start] allow " + String.join(", ", names));
            sa.receiveResult(req.intent, Activity.RESULT_OK, data);
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        ShadowActivity.PermissionsRequest direct = sa.getLastRequestedPermission();
        if (direct != null && current.checkSelfPermission(direct.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(direct.requestedPermissions);
            System.out.println("[start] allow " + String.join(", ", direct.requestedPermissions));
            current.onRequestPermissionsResult(direct.requestCode, direct.requestedPermissions, new int[direct.requestedPermissions.length]);
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        return false;
    }

    /** The texts shown now, window by window (dialogs by class), and new toasts. */
    String texts() {
        StringBuilder sb = new StringBuilder();
        for (View w : windows()) {
            String name = w == current.getWindow().getDecorView() ? current.getClass().getSimpleName()
                    : "window " + ((WindowManager.LayoutParams) w.getLayoutParams()).getTitle() + " " + w.getClass().getSimpleName();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.getWindow() != null && d.getWindow().peekDecorView() == w) {
                    name = d.getClass().getSimpleName();
                }
            }
            sb.append("  [").append(name).append("]\n");
            collect(w, sb);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            sb.append("  [toast] ").append(toast).append('\n');
        }
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("    ").append(((TextView) v).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Draws the shown windows (dialogs dimmed over the activity, placed by their gravity) into a PNG. */
    void png(File file) throws Exception {
        View root = current.getWindow().getDecorView();
        int w = root.getWidth(), h = root.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View v : windows()) {
            if (v != root) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
                }
                Rect at = new Rect();
                Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, v.getWidth(), v.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at);
                canvas.save();
                canvas.translate(at.left, at.top);
                v.draw(canvas);
                canvas.restore();
            } else {
                v.draw(canvas);
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
