package com.milavex.sdk;

import java.io.File;

/** Background steps after init: stored config, device ids, cache folder, queued reports. */
public final class Preloader {

    public static void loadConfig() {
        SdkEnvironment.getInstance().load();
    }

    public static void loadDevice() {
        DeviceInfo.getInstance().init(MilaVexSdk.getInstance().getContext());
    }

    public static void loadCache() {
        new File(MilaVexSdk.getInstance().getContext().getCacheDir(), "milavex").mkdirs();
    }

    public static void loadReports() {
        PointUploader.flush(MilaVexSdk.getInstance().getContext());
    }
}
