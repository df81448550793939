/*
 * Buffers ad statistics on the device until a subclass sends them. Text log entries are appended
 * one per line to a cache file, and an atomic counter tracks how many lines it holds; ad business
 * and resource records go into two Room databases. init must run first, because it sets the cache
 * files and the counter that the file methods and isNeedSend rely on. Every read, write and delete
 * locks on the class object, so all subclass instances share one lock. After database rows are
 * deleted, another send attempt is scheduled.
 */
package com.hz.ad.sdk.stat.base;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hz.ad.sdk.SDKContext;
import com.hz.ad.sdk.db.AdResourceDb;
import com.hz.ad.sdk.db.AdStatDb;
import com.hz.ad.sdk.stat.bean.AdBizInfo;
import com.hz.ad.sdk.stat.bean.AdResourceInfo;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.CloseUtils;
import com.hz.sdk.core.utils.FileUtils;
import com.hz.sdk.core.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseAnalysisManager {

    /**
     * Upgrades version 1 to 2 by adding two timestamp columns; DEFAULT 0 gives existing rows a
     * value for the NOT NULL constraint.
     */
    private static Migration MIGRATION_1_2 = new Migration(1, 2) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `startStamp` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `endStamp` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Upgrades version 2 to 3: TEXT columns are added as nullable, and each INTEGER column gets
     * DEFAULT 0 so existing rows stay valid.
     */
    private static Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `showId` TEXT");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `adSourceId` TEXT");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `adSourceIndex` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `requestId` TEXT");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `segmentId` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `aBTestId` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `expireTimestamp` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Upgrades version 3 to 4 with two nullable TEXT columns, so existing rows need no default.
     */
    private static Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `segmentName` TEXT");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `customJson` TEXT");
        }
    };

    /**
     * Makes init run its setup only once per instance.
     */
    private boolean isInit;

    public boolean isRequesting;
    public boolean mLogSwitch = true;
    public File mLogCacheFile;
    public File mLogCacheTmpFile;
    /**
     * Millisecond timestamp that isNeedSend measures the send interval from; nothing in this class
     * updates it.
     */
    public long mCurrTmpTime;
    /**
     * Given in seconds, since isNeedSend multiplies it by 1000. With 0, the interval test fails
     * whenever mCurrTmpTime is not in the future, so isNeedSend returns true.
     */
    public long LOG_SEND_INTERVAL = 0;
    public int LOG_MIN_COUNT = 0;
    /**
     * Caps how many lines one getStatInfo call returns.
     */
    public int LOG_MAX_COUNT = 50;
    public int mCurrLogCount;
    /**
     * Runs tasks from executeSingleTask one at a time, in the order they were submitted.
     */
    public ExecutorService mSinglePool = Executors.newSingleThreadExecutor();
    /**
     * Number of lines in the cache file. init sets it, saveStatInfo raises it and removeStatInfo
     * lowers it.
     */
    public AtomicInteger mLogCount;
    public AdStatDb adStatDb;
    public AdResourceDb adResourceDb;

    /**
     * Opens both databases eagerly, so SDKContext must already hold a context. The stat database
     * chains its migrations, which lets a version 1 file upgrade through 2 and 3 to 4.
     */
    public BaseAnalysisManager() {
        adStatDb = Room.databaseBuilder(SDKContext.getInstance().getContext(), AdStatDb.class, "hz_ad_stat.db")
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .allowMainThreadQueries()
                .build();
        adResourceDb = Room.databaseBuilder(SDKContext.getInstance().getContext(), AdResourceDb.class, "hz_ad_resource.db")
                .allowMainThreadQueries()
                .build();
    }

    public List<AdResourceInfo> getDbResourceInfo() {
        synchronized (BaseAnalysisManager.class) {
            return adResourceDb.queryAll();
        }
    }

    public List<AdBizInfo> getDbStatInfo() {
        synchronized (BaseAnalysisManager.class) {
            return adStatDb.queryAll();
        }
    }

    /**
     * Reads from the start of the cache file. Example: with 120 lines and LOG_MAX_COUNT 50, the
     * first 50 lines are returned. If reading fails, it returns whatever lines were read before
     * the failure.
     */
    public List<String> getStatInfo() {
        synchronized (BaseAnalysisManager.class) {
            List<String> list = new ArrayList<>();
            try {
                BufferedReader reader = new BufferedReader(new FileReader(mLogCacheFile));
                int i = 0;
                while (true) {
                    if (i >= LOG_MAX_COUNT) {
                        break;
                    }
                    String logCache = reader.readLine();
                    if (logCache == null) {
                        break;
                    }
                    list.add(logCache);
                    i++;
                }
                CloseUtils.closeIO(reader);
            } catch (Throwable e) {
                LogUtils.e("<LOG> read log fail", e);
            }
            return list;
        }
    }

    public void init() {
        if (isInit) {
            return;
        }
        this.isInit = true;
        mLogCacheFile = getCacheFile();
        mLogCacheTmpFile = getCacheTmpFile();
        FileUtils.createOrExistsFile(mLogCacheFile);
        LineNumberReader reader = null;
        try {
            reader = new LineNumberReader(new FileReader(mLogCacheFile));
            // Skipping to the end makes LineNumberReader count every line terminator. Example:
            // three lines, each ending in "\n", give 3.
            reader.skip(Long.MAX_VALUE);
            final int lineNumber = reader.getLineNumber();
            // Keeps a counter that already exists rather than replacing it.
            if (mLogCount == null) {
                mLogCount = new AtomicInteger(lineNumber);
            }
            reader.close();
            LogUtils.d("<LOG> init cache file log count : " + mLogCount.get());
        } catch (Throwable e) {
            LogUtils.e("<LOG> init read cache line fail", e);
        } finally {
            CloseUtils.closeIO(reader);
        }
        // Used when the file could not be read, so later increments and decrements always have a
        // counter to work on.
        if (mLogCount == null) {
            mLogCount = new AtomicInteger(0);
        }
        // Tries at once to send entries left over from earlier runs.
        trySendStatInfo();
    }

    /**
     * Inside the interval it sends only when the backlog exceeds LOG_MIN_COUNT. Once the interval
     * has passed, it returns true whatever the count. Example: interval 30, 10 s elapsed, min 0:
     * count 0 gives false, count 1 gives true.
     */
    public boolean isNeedSend() {
        if (!isInit) {
            return false;
        }
        if (!mLogSwitch) {
            return false;
        }
        if (System.currentTimeMillis() - mCurrTmpTime < LOG_SEND_INTERVAL * 1000) {
            if (mLogCount == null) {
                return false;
            }
            return mLogCount.get() > LOG_MIN_COUNT;
        }
        return true;
    }

    /**
     * Deletes rows that have been sent, then waits about 1.1 s on the TaskManager pool and calls
     * trySendStatInfo again, so the remaining rows go out in the next batch. Failures are logged
     * or trigger a GC; they are not rethrown.
     */
    public void removeDbResourceInfo(List<AdResourceInfo> allStatBizBean) {
        synchronized (BaseAnalysisManager.class) {
            try {
                adResourceDb.deleteList(allStatBizBean);
                TaskManager.getInstance().runOnThreadPool(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1100);
                            trySendStatInfo();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (OutOfMemoryError | StackOverflowError e) {
                e.printStackTrace();
                System.gc();
            } catch (Throwable e) {
                LogUtils.e("<LOG> remove db data fail", e);
            }
        }
    }

    /**
     * Same flow as removeDbResourceInfo, applied to the business-record database.
     */
    public void removeDbStatInfo(List<AdBizInfo> allStatBizBean) {
        synchronized (BaseAnalysisManager.class) {
            try {
                adStatDb.deleteList(allStatBizBean);
                TaskManager.getInstance().runOnThreadPool(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1100);
                            trySendStatInfo();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (OutOfMemoryError | StackOverflowError e) {
                e.printStackTrace();
                System.gc();
            } catch (Throwable e) {
                LogUtils.e("<LOG> remove db data fail", e);
            }
        }
    }

    public void removeStatInfo(int packageSize) {
        synchronized (BaseAnalysisManager.class) {
            BufferedReader reader = null;
            try {
                FileUtils.createOrExistsFile(mLogCacheFile);
                FileUtils.createOrExistsFile(mLogCacheTmpFile);
                reader = new BufferedReader(new FileReader(mLogCacheFile));
                FileWriter writer = new FileWriter(mLogCacheTmpFile);
                String statInfo;
                int i = 0;
                // Copy everything after the first packageSize lines into the tmp file, then swap it in
                while ((statInfo = reader.readLine()) != null) {
                    i++;
                    if (i > packageSize) {
                        writer.append(statInfo);
                        writer.append("\n");
                    }
                }
                writer.flush();
                CloseUtils.closeIO(writer);
                CloseUtils.closeIO(reader);

                // Math.max stops the count going below zero when packageSize is larger than the
                // counter.
                mLogCount.set(Math.max(mLogCount.get() - packageSize, 0));
                // The old file is deleted before the rename so the temporary file can take its
                // name.
                mLogCacheFile.delete();
                mLogCacheTmpFile.renameTo(mLogCacheFile);
            } catch (OutOfMemoryError | StackOverflowError e) {
                e.printStackTrace();
                System.gc();
            } catch (Throwable e) {
                LogUtils.e("<LOG> remove log fail", e);
            } finally {
                CloseUtils.closeIO(reader);
            }
        }
    }

    /**
     * Any failure is swallowed and the record is not stored.
     */
    public void saveDbResourceInfo(final AdResourceInfo bean) {
        synchronized (BaseAnalysisManager.class) {
            try {
                adResourceDb.put(bean);
            } catch (OutOfMemoryError | StackOverflowError e) {
                System.gc();
            } catch (Exception | Error ignored) {
            }
        }
    }

    /**
     * Same behaviour as saveDbResourceInfo: a failed put silently drops the record.
     */
    public void saveDbStatInfo(final AdBizInfo bean) {
        synchronized (BaseAnalysisManager.class) {
            try {
                adStatDb.put(bean);
            } catch (OutOfMemoryError | StackOverflowError e) {
                System.gc();
            } catch (Exception | Error ignored) {
            }
        }
    }

    /**
     * Appends a line and flushes it before incrementing mLogCount, so a failed write leaves the
     * counter unchanged.
     */
    public void saveStatInfo(final String statInfo) {
        synchronized (BaseAnalysisManager.class) {
            FileWriter writer = null;
            System.currentTimeMillis();
            try {
                FileUtils.createOrExistsFile(mLogCacheFile);
                writer = new FileWriter(mLogCacheFile, true);
                writer.append(statInfo);
                writer.append("\n");
                writer.flush();
                writer.close();
                mLogCount.incrementAndGet();
            } catch (OutOfMemoryError | StackOverflowError e) {
                System.gc();
            } catch (Exception | Error ignored) {
            } finally {
                CloseUtils.closeIO(writer);
            }
        }
    }

    /**
     * Unlike the other database methods, this has no catch, so a failure from putList reaches the
     * caller.
     */
    public void updateDbStatInfo(List<AdBizInfo> allStatBizBean) {
        synchronized (BaseAnalysisManager.class) {
            adStatDb.putList(allStatBizBean);
        }
    }

    /**
     * Tasks run one after another on mSinglePool's single thread.
     */
    public void executeSingleTask(Runnable runnable) {
        mSinglePool.execute(runnable);
    }

    /**
     * The file that log lines are appended to and read from.
     */
    public abstract File getCacheFile();

    /**
     * Scratch file that removeStatInfo writes the kept lines into before renaming it over the
     * cache file.
     */
    public abstract File getCacheTmpFile();

    public abstract int getStatType();

    /**
     * Called from init and after each database deletion, and left to the subclass to implement.
     */
    public abstract void trySendStatInfo();
}
