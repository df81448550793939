/*
 * Copies the output of a logcat process into files/log/wz-log.log for at most one minute.
 * startLogcat stops any earlier capture, starts logcat and a thread that writes its lines to the
 * file, and posts a stop on the main looper after 60 seconds.
 */
package com.hz.wzsdk.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogcatHelper {
    /**
     * The current capture; the reader thread and the delayed stop compare against it so they act
     * only on their own process.
     */
    private static volatile Process logcatProcess;
    private static File logFile;

    public static void startLogcat(Context context) {
        try {
            // 设置日志文件路径
            File logDir = new File(context.getFilesDir(), "log");
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            logFile = new File(logDir, "wz-log.log");

            // 启动 logcat 进程
            stopLogcat(context);
            ProcessBuilder processBuilder = new ProcessBuilder("logcat");
            processBuilder.redirectErrorStream(true);
            final Process process = processBuilder.start();
            logcatProcess = process;

            // 创建线程读取 logcat 输出并写入文件
            new Thread(() -> {
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(process.getInputStream()));
                     FileWriter writer = new FileWriter(logFile)) {
                    String line;
                    // The loop also ends once a newer start or stopLogcat has replaced or cleared
                    // logcatProcess; each line is flushed as it is written.
                    while ((line = reader.readLine()) != null && logcatProcess == process) {
                        writer.write(line + "\n");
                        writer.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();

            // 1分钟后关闭 logcat
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Skips the stop if a later startLogcat has taken over, so an old timer cannot cut
                // the new capture short.
                if (logcatProcess == process) {
                    stopLogcat(context);
                }
            }, 60 * 1000);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void stopLogcat(Context context) {
        if (logcatProcess != null) {
            logcatProcess.destroy();
            logcatProcess = null;
        }
    }
}
