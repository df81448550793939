package com.zalvifen.wzoltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.core.ui.dialog.PrivacyDescDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.my.MyFragment;
import com.hz.wzsdk.ui.ui.fragments.task.TaskMainFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: a first run asks for consent; after consent and permissions it reaches the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() throws Exception {
        StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    @Test
    public void firstRunAsksConsentThenReachesMainTabs() {
        StartFlow flow = new StartFlow();
        flow.onScreen = name -> {
            if (name.equals("consent")) {
                assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDescDialog);
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
            }
        };
        flow.firstRun();
        assertTrue(flow.current instanceof WzFullActivity);
        ViewPager tabs = flow.current.findViewById(R.id.vp_main);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) tabs.getAdapter();
        assertEquals(0, tabs.getCurrentItem());
        assertTrue(adapter.getItem(0) instanceof TaskMainFragment);
        assertTrue(adapter.getItem(adapter.getCount() - 1) instanceof MyFragment);
        assertTrue(adapter.getItem(0).isResumed());
    }
}
