/*
 * Builds the SQLite database behind AdStatDb at schema version 4, with a single table, AdBizInfo,
 * whose columns hold per-ad statistics fields. createOpenHelper gives RoomOpenHelper a delegate
 * that creates, drops and validates that table and passes lifecycle events on to the registered
 * callbacks. It then builds the helper through the configuration's factory.
 * createInvalidationTracker tells the tracker to watch AdBizInfo, clearAllTables empties it, and
 * adStatDao lazily creates one AdStatDao_Impl bound to this database.
 */
package com.hz.ad.sdk.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AdStatDb_Impl extends AdStatDb {
  /**
   * Declared volatile so the unlocked first read in adStatDao sees an instance that the
   * synchronized block has fully published.
   */
  private volatile AdStatDao _adStatDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version RoomOpenHelper compares with the version stored in the file to
    // choose between creating, migrating or just opening. The two string arguments that close this
    // call are the identity hashes it checks against room_master_table.
    SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each column here must match the expected TableInfo built in onValidateSchema, or
        // validation fails on the next open. Nullable fields are TEXT and numeric ones are INTEGER
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdBizInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adType` TEXT, `adId` TEXT, `adpId` TEXT, `placeId` TEXT, `actionType` TEXT, `adShowId` TEXT, `createType` INTEGER NOT NULL, `appId` INTEGER NOT NULL, `adProviderKey` TEXT, `ecpm` TEXT, `icpm` TEXT, `tagId` TEXT, `loadTime` INTEGER NOT NULL, `uuid` TEXT, `timestamp` INTEGER NOT NULL, `capSign` TEXT, `startStamp` INTEGER NOT NULL, `endStamp` INTEGER NOT NULL, `showId` TEXT, `adSourceId` TEXT, `adSourceIndex` INTEGER NOT NULL, `requestId` TEXT, `segmentId` INTEGER NOT NULL, `aBTestId` INTEGER NOT NULL, `expireTimestamp` INTEGER NOT NULL, `segmentName` TEXT, `customJson` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into the one row with id 42. Later opens read it back and
        // compare it with the hash passed to RoomOpenHelper to detect a schema change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1bb2003c0a74d7fa8cddbd53f3fc6b06')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration, so every registered callback is told after the table is
        // gone and its rows are lost.
        _db.execSQL("DROP TABLE IF EXISTS `AdBizInfo`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker and the callbacks run, so a callback that
        // queries the database finds it already set.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 28 equals the number of columns put below, one entry per CREATE TABLE
        // column.
        final HashMap<String, TableInfo.Column> _columnsAdBizInfo = new HashMap<String, TableInfo.Column>(28);
        // Only id has primary-key position 1, and every other column has 0. The notNull flag is
        // true exactly where the CREATE statement says NOT NULL.
        _columnsAdBizInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("adType", new TableInfo.Column("adType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("adId", new TableInfo.Column("adId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("adpId", new TableInfo.Column("adpId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("adShowId", new TableInfo.Column("adShowId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("createType", new TableInfo.Column("createType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("appId", new TableInfo.Column("appId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("adProviderKey", new TableInfo.Column("adProviderKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("ecpm", new TableInfo.Column("ecpm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("icpm", new TableInfo.Column("icpm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("loadTime", new TableInfo.Column("loadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("capSign", new TableInfo.Column("capSign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("startStamp", new TableInfo.Column("startStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("endStamp", new TableInfo.Column("endStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("showId", new TableInfo.Column("showId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("adSourceId", new TableInfo.Column("adSourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("adSourceIndex", new TableInfo.Column("adSourceIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("requestId", new TableInfo.Column("requestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("segmentId", new TableInfo.Column("segmentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("aBTestId", new TableInfo.Column("aBTestId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("expireTimestamp", new TableInfo.Column("expireTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("segmentName", new TableInfo.Column("segmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBizInfo.put("customJson", new TableInfo.Column("customJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdBizInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdBizInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdBizInfo = new TableInfo("AdBizInfo", _columnsAdBizInfo, _foreignKeysAdBizInfo, _indicesAdBizInfo);
        // Reads the schema actually on disk and compares its columns, foreign keys and indices
        // with the expected shape. On any difference the result is false, and it carries both
        // descriptions so the mismatch can be seen.
        final TableInfo _existingAdBizInfo = TableInfo.read(_db, "AdBizInfo");
        if (! _infoAdBizInfo.equals(_existingAdBizInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "AdBizInfo(com.hz.ad.sdk.stat.bean.AdBizInfo).\n"
                  + " Expected:\n" + _infoAdBizInfo + "\n"
                  + " Found:\n" + _existingAdBizInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1bb2003c0a74d7fa8cddbd53f3fc6b06", "5854232c102a178be9c96671d9c2cadd");
    // The file name comes from the configuration passed in, and the callback built above drives
    // create, upgrade, validate and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema has no FTS shadow tables and no views, so AdBizInfo
    // is the only table observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AdBizInfo");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete, checkpoint and VACUUM below can take
    // long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction, so either all rows are removed or none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AdBizInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even if the delete failed. The full WAL checkpoint writes the log back
      // into the main file, then VACUUM shrinks it. VACUUM cannot run inside a transaction, so it
      // is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AdStatDao adStatDao() {
    // Double-checked locking: the fast path needs no lock, and the second null check under the
    // lock keeps two threads from each creating a DAO.
    if (_adStatDao != null) {
      return _adStatDao;
    } else {
      synchronized(this) {
        if(_adStatDao == null) {
          _adStatDao = new AdStatDao_Impl(this);
        }
        return _adStatDao;
      }
    }
  }
}
