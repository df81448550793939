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

public final class ContentBiddingDb_Impl extends ContentBiddingDb {
    private volatile ContentBiddingDao _contentBiddingDao;

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ContentBiddingInfo");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `ContentBiddingInfo`");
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
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentBiddingInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adProviderName` TEXT, `adUniqueId` TEXT, `contentClass` TEXT, `beforeDiscountEcpm` TEXT, `afterDiscountEcpm` TEXT, `discountRatio` REAL NOT NULL, `competitiveType` INTEGER NOT NULL, `displayType` INTEGER NOT NULL, `batch` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'da54e7a8a053c90453dc06968cb52df4')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContentBiddingInfo`");
                if (ContentBiddingDb_Impl.this.mCallbacks != null) {
                    int size = ContentBiddingDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ContentBiddingDb_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (ContentBiddingDb_Impl.this.mCallbacks != null) {
                    int size = ContentBiddingDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ContentBiddingDb_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                ContentBiddingDb_Impl.this.mDatabase = supportSQLiteDatabase;
                ContentBiddingDb_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (ContentBiddingDb_Impl.this.mCallbacks != null) {
                    int size = ContentBiddingDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ContentBiddingDb_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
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
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(10);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("adProviderName", new TableInfo.Column("adProviderName", "TEXT", false, 0, null, 1));
                hashMap.put("adUniqueId", new TableInfo.Column("adUniqueId", "TEXT", false, 0, null, 1));
                hashMap.put("contentClass", new TableInfo.Column("contentClass", "TEXT", false, 0, null, 1));
                hashMap.put("beforeDiscountEcpm", new TableInfo.Column("beforeDiscountEcpm", "TEXT", false, 0, null, 1));
                hashMap.put("afterDiscountEcpm", new TableInfo.Column("afterDiscountEcpm", "TEXT", false, 0, null, 1));
                hashMap.put("discountRatio", new TableInfo.Column("discountRatio", "REAL", true, 0, null, 1));
                hashMap.put("competitiveType", new TableInfo.Column("competitiveType", "INTEGER", true, 0, null, 1));
                hashMap.put("displayType", new TableInfo.Column("displayType", "INTEGER", true, 0, null, 1));
                hashMap.put("batch", new TableInfo.Column("batch", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
                TableInfo tableInfo = new TableInfo("ContentBiddingInfo", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "ContentBiddingInfo");
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "ContentBiddingInfo(com.hz.wzsdk.ad.content.db.ContentBiddingInfo).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "da54e7a8a053c90453dc06968cb52df4", "0eda125fe18f413f11d0f95e8ffbf027");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // com.hz.wzsdk.ad.content.db.ContentBiddingDb
    public ContentBiddingDao contentBiddingDao() {
        if (this._contentBiddingDao != null) {
            return this._contentBiddingDao;
        }
        synchronized (this) {
            if (this._contentBiddingDao == null) {
                this._contentBiddingDao = new ContentBiddingDao_Impl(this);
            }
            return this._contentBiddingDao;
        }
    }
}
