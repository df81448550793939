/*
 * Supplies the concrete Room wiring for AdResourceDb. createOpenHelper builds an open helper whose
 * delegate creates the AdResourceInfo table, checks the live table against the expected columns,
 * and forwards lifecycle events to registered callbacks. createInvalidationTracker limits change
 * tracking to that one table, clearAllTables wipes its rows, and adResourceDao lazily builds one
 * DAO that all callers share. Room calls the two factory methods while it builds the database, and
 * the delegate methods run when the underlying file is opened.
 */
package com.hz.ad.sdk.db;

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

public final class AdResourceDb_Impl extends AdResourceDb {
  /**
   * Cached DAO. It is volatile so that the unsynchronized first check in adResourceDao sees a
   * fully built instance even when another thread published it.
   */
  private volatile AdResourceDao _adResourceDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version 1 matches the @Database version on AdResourceDb. The two hash strings
    // passed at the end of this call are what RoomOpenHelper checks against room_master_table to
    // detect a schema that changed without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names, types and NOT NULL flags here must stay identical to the expected
        // TableInfo built in onValidateSchema, or validation fails. AUTOINCREMENT keeps SQLite
        // from reusing the keys of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdResourceInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adType` TEXT, `adId` TEXT, `adpId` TEXT, `placeId` TEXT, `adShowId` TEXT, `createType` INTEGER NOT NULL, `appId` INTEGER NOT NULL, `adProviderKey` TEXT, `ecpm` TEXT, `uuid` TEXT, `timestamp` INTEGER NOT NULL, `adSourceId` TEXT, `adSourceIndex` INTEGER NOT NULL, `requestId` TEXT, `segmentId` INTEGER NOT NULL, `aBTestId` INTEGER NOT NULL, `expireTimestamp` INTEGER NOT NULL, `segmentName` TEXT, `interactionType` INTEGER NOT NULL, `actionText` TEXT, `title` TEXT, `desc` TEXT, `iconUrl` TEXT, `appSixInfo` TEXT, `customJson` TEXT)");
        // Records the schema identity hash in room_master_table so that later opens can compare
        // it. INSERT OR REPLACE keeps a single row at the fixed id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ebef5a7092d800218b357133abe120d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs during a destructive migration and drops the table with all its rows, then lets
        // each registered callback react.
        _db.execSQL("DROP TABLE IF EXISTS `AdResourceInfo`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Reaches callbacks only when the file was just created, after createAllTables has run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and starts the invalidation tracker before the callbacks run,
        // so a callback's onOpen already works against a live database with tracked tables.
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
        // Removes Room's FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of AdResourceInfo. Each entry gives the column type, the not-null flag
        // and the primary key position (1 for id, 0 for every other column), with no default
        // values.
        final HashMap<String, TableInfo.Column> _columnsAdResourceInfo = new HashMap<String, TableInfo.Column>(26);
        _columnsAdResourceInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("adType", new TableInfo.Column("adType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("adId", new TableInfo.Column("adId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("adpId", new TableInfo.Column("adpId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("adShowId", new TableInfo.Column("adShowId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("createType", new TableInfo.Column("createType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("appId", new TableInfo.Column("appId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("adProviderKey", new TableInfo.Column("adProviderKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("ecpm", new TableInfo.Column("ecpm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("adSourceId", new TableInfo.Column("adSourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("adSourceIndex", new TableInfo.Column("adSourceIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("requestId", new TableInfo.Column("requestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("segmentId", new TableInfo.Column("segmentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("aBTestId", new TableInfo.Column("aBTestId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("expireTimestamp", new TableInfo.Column("expireTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("segmentName", new TableInfo.Column("segmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("interactionType", new TableInfo.Column("interactionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("actionText", new TableInfo.Column("actionText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("appSixInfo", new TableInfo.Column("appSixInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResourceInfo.put("customJson", new TableInfo.Column("customJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdResourceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdResourceInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdResourceInfo = new TableInfo("AdResourceInfo", _columnsAdResourceInfo, _foreignKeysAdResourceInfo, _indicesAdResourceInfo);
        final TableInfo _existingAdResourceInfo = TableInfo.read(_db, "AdResourceInfo");
        // TableInfo.read inspects the live table. Any difference in columns, types, nullability or
        // keys gives a failed result whose message prints both shapes, and RoomOpenHelper turns
        // that result into an exception.
        if (! _infoAdResourceInfo.equals(_existingAdResourceInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "AdResourceInfo(com.hz.ad.sdk.stat.bean.AdResourceInfo).\n"
                  + " Expected:\n" + _infoAdResourceInfo + "\n"
                  + " Found:\n" + _existingAdResourceInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8ebef5a7092d800218b357133abe120d", "9e664d7c6f91b1c481d80d178d208b1b");
    // The file name comes from the configuration, so a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration picks the SQLite implementation. The callback built above
    // drives table creation and validation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty and only AdResourceInfo
    // is watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AdResourceInfo");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread because the delete, checkpoint and VACUUM below all do
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deletes every row in one transaction. If the DELETE throws, endTransaction rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AdResourceInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This step runs even after a failed delete. A full WAL checkpoint moves pending pages into
      // the main file, and VACUUM then shrinks it. VACUUM is skipped while an outer transaction is
      // still open, because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AdResourceDao adResourceDao() {
    // Double-checked locking. The fast path avoids the lock once the DAO exists, and the re-check
    // inside the lock stops two threads that both saw null from building two DAOs.
    if (_adResourceDao != null) {
      return _adResourceDao;
    } else {
      synchronized(this) {
        if(_adResourceDao == null) {
          _adResourceDao = new AdResourceDao_Impl(this);
        }
        return _adResourceDao;
      }
    }
  }
}
