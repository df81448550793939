/*
 * Keeps a stored DownloadApp row in step with a running download and passes each downloader
 * callback on to an optional DownloadListener. The DownloadApp travels as the task's tag. pending
 * inserts it with the byte counts and task id, progress refreshes both counts, and completed marks
 * it fully downloaded. warn, paused and error only pass the callback on. Every database write is
 * fire-and-forget, since the observers ignore results and errors. Callbacks are passed on only
 * while downloadListener is non-null, whether it was set through setDownloadListener or through
 * the public field.
 */
package com.hz.wzsdk.core.download;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloadListener;
import com.hz.wzsdk.core.db.WzRoom;
import com.hz.wzsdk.core.db.download.DownloadApp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FileDownloadDBWrapper extends FileDownloadListener {

    /**
     * Receiver of passed-on callbacks; it may stay null, and the row is still written in pending,
     * progress and completed.
     */
    public DownloadListener downloadListener;

    @Override
    public void pending(FileDownloadTask task, int soFarBytes, int totalBytes) {
        //开始

        DownloadApp downloadApp = (DownloadApp) task.getTag();
        // A task with no tag skips the insert, but the callback is still passed on below.
        if (downloadApp != null) {
            downloadApp.setTotalBytes(totalBytes);
            downloadApp.setSoFarBytes(soFarBytes);
            // Stores the downloader's task id on the row, the same kind of int id that
            // FileDownloadHelper.pause and clear take.
            downloadApp.setFileId(task.getId());

            // Inserts the row; a failure reaches the empty onError and is dropped without notice.
            WzRoom.getDb().put(downloadApp, new Observer<DownloadApp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull DownloadApp downloadApp) {

                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
        if (downloadListener != null) {
            downloadListener.pending(task, soFarBytes, totalBytes);
        }
    }

    @Override
    public void progress(FileDownloadTask task, int soFarBytes, int totalBytes) {
        //过程
        DownloadApp downloadApp = (DownloadApp) task.getTag();
        downloadApp.setSoFarBytes(soFarBytes);
        downloadApp.setTotalBytes(totalBytes);

        // Rewrites the row with the latest counts; when the task was started through
        // FileDownloadHelper.startDownload, this runs at most about every 500 ms.
        WzRoom.getDb().update(downloadApp, new Observer<DownloadApp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull DownloadApp downloadApp) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        if (downloadListener != null) {
            downloadListener.progress(task, soFarBytes, totalBytes);
        }
    }

    @Override
    public void warn(FileDownloadTask task) {
        if (downloadListener != null) {
            downloadListener.warn(task);
        }
    }

    @Override
    public void completed(FileDownloadTask task) {
        //完成
        DownloadApp downloadApp = (DownloadApp) task.getTag();
        // Copies the total into soFarBytes instead of reading it from the task, so the row reads
        // as finished. For example, a total of 2,000,000 with a last progress of 1,950,000 is
        // stored as 2,000,000 of 2,000,000.
        downloadApp.setSoFarBytes(downloadApp.getTotalBytes());
        WzRoom.getDb().update(downloadApp, new Observer<DownloadApp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull DownloadApp downloadApp) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        if (downloadListener != null) {
            downloadListener.completed(task);
        }
    }

    @Override
    public void paused(FileDownloadTask task, int soFarBytes, int totalBytes) {
        // Nothing is written here, so the row keeps the counts from the last progress call.
        if (downloadListener != null) {
            downloadListener.paused(task, soFarBytes, totalBytes);
        }
    }

    @Override
    public void error(FileDownloadTask task, Throwable e) {
        //异常
        if (downloadListener != null) {
            // Wraps the message, task and cause in a DownloadError; the message is null when the
            // throwable carries none.
            downloadListener.error(new DownloadError(e.getMessage(), task, e));
        }
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
