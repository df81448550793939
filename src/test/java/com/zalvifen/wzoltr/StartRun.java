package com.zalvifen.wzoltr;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start as a user sees it (README "Start"): stand-in server, App, AppActivity, consent,
 * permissions, splash, guide pages, login confirmation, main screen and its tabs; writes each
 * screen's texts to target/screens/screens.txt and saves it as target/screens/NN-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {
    private final StartFlow flow = new StartFlow();
    private int shots;

    @BeforeClass
    public static void server() throws Exception {
        StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    private void screen(String name) {
        File png = new File("target/screens", String.format("%02d-%s.png", ++shots, name));
        try {
            flow.png(png);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        String shown = "== " + png.getName() + " (" + flow.current.getClass().getSimpleName() + ")\n" + flow.texts() + "\n";
        System.out.println(shown);
        try {
            java.nio.file.Files.write(new File("target/screens/screens.txt").toPath(), shown.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void start() {
        new File("target/screens").mkdirs();
        for (File old : new File("target/screens").listFiles()) {
            old.delete();
        }
        flow.onScreen = this::screen;
        flow.firstRun();
        for (String tab : new String[]{"看看", "邀请", "消息", "我的", "赚钱"}) {
            flow.pump(500);
            flow.step("open the tab " + tab, flow.tap(tab));
            flow.pump(2000);
            screen("tab-" + tab);
            if (flow.tap("我知道了")) { // the invite tab's notice opens the rules page
                flow.pump(1500);
                screen("rules");
                flow.current.onBackPressed();
            }
        }
    }
}
