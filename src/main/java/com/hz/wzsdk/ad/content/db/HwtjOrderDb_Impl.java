package com.hz.wzsdk.ad.content.db;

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

public final class HwtjOrderDb_Impl extends HwtjOrderDb {
    private volatile HwtjOrderDao _hwtjOrderDao;

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "HwtjOrderInfo");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `HwtjOrderInfo`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `HwtjOrderInfo` (`adUniqueId` TEXT NOT NULL, `ecpm` TEXT, PRIMARY KEY(`adUniqueId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2bf870469918cab3455a03e096282191')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `HwtjOrderInfo`");
                if (HwtjOrderDb_Impl.this.mCallbacks != null) {
                    int size = HwtjOrderDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        HwtjOrderDb_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (HwtjOrderDb_Impl.this.mCallbacks != null) {
                    int size = HwtjOrderDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        HwtjOrderDb_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                HwtjOrderDb_Impl.this.mDatabase = supportSQLiteDatabase;
                HwtjOrderDb_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (HwtjOrderDb_Impl.this.mCallbacks != null) {
                    int size = HwtjOrderDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        HwtjOrderDb_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(2);
                hashMap.put("adUniqueId", new TableInfo.Column("adUniqueId", "TEXT", true, 1, null, 1));
                hashMap.put("ecpm", new TableInfo.Column("ecpm", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
                TableInfo tableInfo = new TableInfo("HwtjOrderInfo", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "HwtjOrderInfo");
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "HwtjOrderInfo(com.hz.wzsdk.ad.content.db.HwtjOrderInfo).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "2bf870469918cab3455a03e096282191", "054e0e9ae3ec8d22eabca538fd352303");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // com.hz.wzsdk.ad.content.db.HwtjOrderDb
    public HwtjOrderDao hwtjOrderDao() {
        if (this._hwtjOrderDao != null) {
            return this._hwtjOrderDao;
        }
        synchronized (this) {
            if (this._hwtjOrderDao == null) {
                this._hwtjOrderDao = new HwtjOrderDao_Impl(this);
            }
            return this._hwtjOrderDao;
        }
    }
}
