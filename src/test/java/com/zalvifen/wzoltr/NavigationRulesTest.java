package com.zalvifen.wzoltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.fragment.WebViewFragment;
import com.hz.wzsdk.ui.ui.fragments.MainFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** Rules the pages rest on: the fragment stack, the permission request chain, the SDK's task posting. */
@RunWith(RobolectricTestRunner.class)
public class NavigationRulesTest {

    @BeforeClass
    public static void server() throws Exception {
        StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** start covers the page and hides it, back pops the top page and shows it again, back on the root finishes. */
    @Test
    public void fragmentStackStartPopAndBack() {
        String url = "http://127.0.0.1:" + server.StubServer.DEFAULT_PORT + "/";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url)).setup().get();
        idle();
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment root = activity.findFragment(WebViewFragment.class);
        assertEquals(1, fm.getBackStackEntryCount());

        WebViewFragment page = WebViewFragment.newInstance(url, "show_back");
        ((WebViewFragment) root).start(page);
        idle();
        assertEquals(2, fm.getBackStackEntryCount());
        assertTrue(page.isResumed() && !page.isHidden());
        assertTrue(root.isHidden());
        assertSame(page, activity.getActiveFragment());

        activity.onBackPressed();
        idle();
        assertFalse(page.isAdded());
        assertFalse(root.isHidden());
        assertSame(root, activity.getActiveFragment());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }

    /** A main page that goes away leaves the main-page stack, also when it is not the newest; the newest stays. */
    @Test
    public void mainPageStackRemovesTheGonePage() {
        QuickMainFragment lower = new MainFragment(), upper = new MainFragment();
        QuickManager.INSTANCE.addBasisFragment(lower);
        QuickManager.INSTANCE.addBasisFragment(upper);
        QuickManager.INSTANCE.removeBasisFragment(lower);
        assertTrue(QuickManager.INSTANCE.isBasisStackBottom(upper));
        QuickManager.INSTANCE.removeBasisFragment(upper);
        assertFalse(QuickManager.INSTANCE.isBasisStackBottom(upper));
    }

    /** The result of a request split into granted and denied: all granted, some denied (rationale shown or not). */
    @Test
    public void permissionResultSplitsGrantedAndDenied() {
        String camera = Manifest.permission.CAMERA, audio = Manifest.permission.RECORD_AUDIO;
        assertEquals(Collections.singletonList("granted [" + camera + ", " + audio + "] all=true"), request(camera, audio));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(camera, audio);

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(audio, true);
        assertEquals(Arrays.asList("denied [" + audio + "] never=false", "granted [" + camera + "] all=false"), request(camera, audio, camera));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(camera);

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(audio, false);
        assertEquals(Arrays.asList("denied [" + audio + "] never=true", "granted [" + camera + "] all=false"), request(camera, audio, camera));
    }

    /** Asks for the first two permissions through the app's request chain; the user allows the rest of the names. */
    private static List<String> request(String first, String second, String... allowed) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        RuntimePermissions.with(activity).permission(first, second).request(new PermissionResultCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                calls.add("granted " + permissions + " all=" + all);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                calls.add("denied " + permissions + " never=" + never);
            }
        });
        idle();
        ShadowActivity sa = shadowOf(activity);
        ShadowActivity.IntentForResult req = sa.getNextStartedActivityForResult();
        String[] names = req.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        List<String> yes = allowed.length == 0 ? Arrays.asList(names) : Arrays.asList(allowed);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            results[i] = yes.contains(names[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(yes.toArray(new String[0]));
        sa.receiveResult(req.intent, Activity.RESULT_OK, new Intent(StartFlow.PERMISSION_REQUEST)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
        return calls;
    }

    /** runOnMainThread from a worker waits for the main looper; each single-task queue runs its tasks in order off the main thread. */
    @Test
    public void taskPostingThreadsAndOrder() throws Exception {
        TaskManager tasks = TaskManager.getInstance();
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch posted = new CountDownLatch(1);
        tasks.runOnThreadPool(() -> {
            tasks.runOnMainThread(() -> seen.add("main=" + (Looper.myLooper() == Looper.getMainLooper())));
            posted.countDown();
        });
        assertTrue(posted.await(5, TimeUnit.SECONDS));
        assertTrue(seen.isEmpty());
        idle();
        assertEquals(Collections.singletonList("main=true"), seen);

        List<Consumer<Runnable>> queues = Arrays.asList(tasks::executeSingleTask, tasks::executeBizSingleTask, tasks::executeGameSingleTask);
        for (Consumer<Runnable> queue : queues) {
            List<Integer> order = Collections.synchronizedList(new ArrayList<>());
            CountDownLatch release = new CountDownLatch(1), done = new CountDownLatch(5);
            Thread main = Thread.currentThread();
            for (int i = 0; i < 5; i++) {
                int n = i;
                queue.accept(() -> {
                    try {
                        if (n == 0) {
                            release.await(5, TimeUnit.SECONDS);
                        }
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    order.add(Thread.currentThread() == main ? -1 : n);
                    done.countDown();
                });
            }
            release.countDown();
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertEquals(Arrays.asList(0, 1, 2, 3, 4), order);
        }
    }
}
