/*
 * Room database implementation with one table, DownloadApp, keyed by packageName. createOpenHelper
 * wires a RoomOpenHelper delegate that creates the schema at version 1 and checks an existing
 * table against the expected columns on open. The delegate forwards create, open and
 * destructive-migration events to the registered callbacks. downloadDao hands out one shared
 * DownloadDao_Impl created on first use, and clearAllTables empties the table.
 */
package com.hz.wzsdk.core.db.download;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DownloadDb_Impl extends DownloadDb {
    /**
     * Volatile so a DAO assigned inside the lock is seen fully built by threads taking the
     * unlocked fast path.
     */
    private volatile DownloadDao _downloadDao;

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Tracks only the DownloadApp table; the empty maps mean no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "DownloadApp");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Rejects calls made on the main thread unless the database configuration allows
        // main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `DownloadApp`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs after the transaction ends: the checkpoint folds the write-ahead log into the
            // main file, and VACUUM, which cannot run inside a transaction, is skipped while an
            // outer transaction is still open.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1; the two hashes passed after the delegate are what RoomOpenHelper
        // compares with the stored identity to decide whether the schema has changed.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // packageName is the only primary key column, so each package has at most one row;
                // versionCode, appid, packageName, fileId and both byte counters are NOT NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DownloadApp` (`appName` TEXT, `appDownUrl` TEXT, `appIcon` TEXT, `versionCode` INTEGER NOT NULL, `appid` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `currentTime` INTEGER, `fileId` INTEGER NOT NULL, `soFarBytes` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `appPath` TEXT, PRIMARY KEY(`packageName`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that later opens compare against the expected hash.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bda8bcceeed365b6ea65d25f725a7b02')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `DownloadApp`");
                // Each registered callback is told after the table is dropped, with the same
                // database handle.
                if (DownloadDb_Impl.this.mCallbacks != null) {
                    int size = DownloadDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DownloadDb_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (DownloadDb_Impl.this.mCallbacks != null) {
                    int size = DownloadDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DownloadDb_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The handle is stored before the invalidation tracker is set up and before
                // callbacks run, so both can use the open database.
                DownloadDb_Impl.this.mDatabase = supportSQLiteDatabase;
                DownloadDb_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (DownloadDb_Impl.this.mCallbacks != null) {
                    int size = DownloadDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DownloadDb_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes full-text search sync triggers before migrating; this schema defines no
                // such tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected column set: the third argument marks NOT NULL, the fourth is the
                // position in the primary key, set to 1 only for packageName.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(11);
                hashMap.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
                hashMap.put("appDownUrl", new TableInfo.Column("appDownUrl", "TEXT", false, 0, null, 1));
                hashMap.put("appIcon", new TableInfo.Column("appIcon", "TEXT", false, 0, null, 1));
                hashMap.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1));
                hashMap.put("appid", new TableInfo.Column("appid", "INTEGER", true, 0, null, 1));
                hashMap.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                hashMap.put("currentTime", new TableInfo.Column("currentTime", "INTEGER", false, 0, null, 1));
                hashMap.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, 1));
                hashMap.put("soFarBytes", new TableInfo.Column("soFarBytes", "INTEGER", true, 0, null, 1));
                hashMap.put("totalBytes", new TableInfo.Column("totalBytes", "INTEGER", true, 0, null, 1));
                hashMap.put("appPath", new TableInfo.Column("appPath", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
                TableInfo tableInfo = new TableInfo("DownloadApp", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "DownloadApp");
                // TableInfo equality compares columns, foreign keys and indices; on mismatch the
                // message lists Expected and Found so a failed open shows the difference.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "DownloadApp(com.hz.wzsdk.core.db.download.DownloadApp).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "bda8bcceeed365b6ea65d25f725a7b02", "4972ee24f54b593a1edcd9eeb6cbaf4a");
        // The platform helper is built with the configured name and RoomOpenHelper as its
        // callback, so create, upgrade and open all pass through the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // com.hz.wzsdk.core.db.download.DownloadDb
    public DownloadDao downloadDao() {
        DownloadDao downloadDao;
        // Double-checked locking: the unlocked check skips the lock once the DAO exists, and the
        // check inside the lock stops two threads from each creating one.
        if (this._downloadDao != null) {
            return this._downloadDao;
        }
        synchronized (this) {
            if (this._downloadDao == null) {
                this._downloadDao = new DownloadDao_Impl(this);
            }
            downloadDao = this._downloadDao;
        }
        return downloadDao;
    }
}
