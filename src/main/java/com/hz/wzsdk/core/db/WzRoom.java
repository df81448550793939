package com.hz.wzsdk.core.db;

import android.content.Context;

import androidx.room.Room;

import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.core.db.download.DownloadApp;
import com.hz.wzsdk.core.db.download.DownloadDao;
import com.hz.wzsdk.core.db.download.DownloadDb;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the download database. get() is for the synchronous calls made from the UI,
 * getDb() for the writes from the download callbacks, which run on the io scheduler.
 */
public class WzRoom {
    private static final String DB_NAME = "wz_download.db";
    private static volatile WzRoom sInstance;

    private final DownloadDao mDao;

    private WzRoom(Context context) {
        DownloadDb db = Room.databaseBuilder(context.getApplicationContext(), DownloadDb.class, DB_NAME)
                .allowMainThreadQueries()
                .build();
        mDao = db.downloadDao();
    }

    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (WzRoom.class) {
                if (sInstance == null) {
                    sInstance = new WzRoom(context);
                }
            }
        }
    }

    public static WzRoom get() {
        init(XUtil.getContext());
        return sInstance;
    }

    public static WzRoom getDb() {
        return get();
    }

    public DownloadApp queryByPackageName(String packageName) {
        return mDao.queryByPackageName(packageName);
    }

    public void put(DownloadApp app) {
        mDao.put(app);
    }

    public void put(final DownloadApp app, Observer<DownloadApp> observer) {
        Observable.fromCallable(() -> {
            mDao.put(app);
            return app;
        }).subscribeOn(Schedulers.io()).subscribe(observer);
    }

    public void update(final DownloadApp app, Observer<DownloadApp> observer) {
        Observable.fromCallable(() -> {
            mDao.update(app);
            return app;
        }).subscribeOn(Schedulers.io()).subscribe(observer);
    }
}
