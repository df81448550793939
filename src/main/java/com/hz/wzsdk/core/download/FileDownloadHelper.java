/*
 * Singleton front for the file downloader. init configures it once from the Application.
 * startDownload turns a DownloadApp into a queued task whose tag is that record and whose listener
 * is the given FileDownloadDBWrapper, so every callback updates the stored row. pause, pauseAll
 * and clear pass task ids and paths straight to the downloader.
 */
package com.hz.wzsdk.core.download;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.downloadsetup.FileDownloaderSetup;
import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloader;
import com.hz.wzsdk.core.db.download.DownloadApp;

/**
 * 文件下载工具类
 */
public class FileDownloadHelper {
    private FileDownloadHelper() {
    }


    /**
     * 初始化下载器
     */
    public void init(Application mContext) {
        FileDownloaderSetup.Builder builder = FileDownloader.setupOnApplicationOnCreate(mContext);
        // Caps the downloader at five concurrent network threads.
        builder.maxNetworkThreadCount(5);
        //提交
        builder.commit();
    }

    /**
     * 获取当前的单例对象
     */
    public static FileDownloadHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 内部类写法单例 只有第一次调用getInstance时会去实例化
     */
    public static class SingletonHolder {
        private static final FileDownloadHelper instance = new FileDownloadHelper();

        private SingletonHolder() {
        }
    }

    /**
     * 开始下载
     */
    public void startDownload(DownloadApp downloadApp, FileDownloadDBWrapper downloadDBWrapper) {
        FileDownloader.getImpl().create(downloadApp.getAppDownUrl())
                .setPath(downloadApp.getAppPath())
                .setTag(downloadApp).setListener(downloadDBWrapper)
                .setCallbackProgressMinInterval(500)
                .setAutoRetryTimes(3)
                .asInQueueTask()
                .enqueue();
        // enqueue only places the in-queue task in the queue. This start call launches the queued
        // tasks bound to the same listener, and false runs them in parallel rather than one after
        // another.
        FileDownloader.getImpl().start(downloadDBWrapper, false);
    }

    /**
     * 暂停所有任务
     */
    public void pauseAll() {
        FileDownloader.getImpl().pauseAll();
    }

    /**
     * 暂停某个任务
     */
    public void pause(int id) {
        FileDownloader.getImpl().pause(id);
    }

    /**
     * 清空数据
     */
    public void clear(int id, String targetFilePath) {
        FileDownloader.getImpl().clear(id, targetFilePath);
    }
}
