/*
 * Implements AdStatDao on top of a RoomDatabase. The constructor prepares an insert adapter and a
 * delete-by-id adapter for AdBizInfo, each write method runs its adapter inside its own
 * transaction, and queryAll maps every row back into new AdBizInfo objects. The SQL column list,
 * the bind positions and the cursor column lookups all follow the same 28 columns, so a column
 * change has to be made in all three places.
 */
package com.hz.ad.sdk.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hz.ad.sdk.stat.bean.AdBizInfo;

import java.util.ArrayList;
import java.util.List;

public final class AdStatDao_Impl implements AdStatDao {
  /**
   * The database whose transactions wrap every write and which runs the queryAll cursor.
   */
  private final RoomDatabase __db;

  /**
   * One INSERT OR REPLACE statement that both put and putList reuse.
   */
  private final EntityInsertionAdapter<AdBizInfo> __insertionAdapterOfAdBizInfo;

  private final EntityDeletionOrUpdateAdapter<AdBizInfo> __deletionAdapterOfAdBizInfo;

  public AdStatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdBizInfo = new EntityInsertionAdapter<AdBizInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns a fresh key. Any other id
        // replaces the existing row with that key; for example, id 7 overwrites row 7 with the new
        // field values. put returns nothing, so callers get no row id back.
        return "INSERT OR REPLACE INTO `AdBizInfo` (`id`,`adType`,`adId`,`adpId`,`placeId`,`actionType`,`adShowId`,`createType`,`appId`,`adProviderKey`,`ecpm`,`icpm`,`tagId`,`loadTime`,`uuid`,`timestamp`,`capSign`,`startStamp`,`endStamp`,`showId`,`adSourceId`,`adSourceIndex`,`requestId`,`segmentId`,`aBTestId`,`expireTimestamp`,`segmentName`,`customJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdBizInfo value) {
        // Bind positions must follow the column order in createQuery. String fields bind NULL when
        // they are null, while numeric fields are bound directly with no null check.
        stmt.bindLong(1, value.id);
        if (value.adType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.adType);
        }
        if (value.adId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.adId);
        }
        if (value.adpId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.adpId);
        }
        if (value.placeId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.placeId);
        }
        if (value.actionType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.actionType);
        }
        if (value.adShowId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.adShowId);
        }
        stmt.bindLong(8, value.createType);
        stmt.bindLong(9, value.appId);
        if (value.adProviderKey == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.adProviderKey);
        }
        if (value.ecpm == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.ecpm);
        }
        if (value.icpm == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.icpm);
        }
        if (value.tagId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.tagId);
        }
        stmt.bindLong(14, value.loadTime);
        if (value.uuid == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.uuid);
        }
        stmt.bindLong(16, value.timestamp);
        if (value.capSign == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.capSign);
        }
        stmt.bindLong(18, value.startStamp);
        stmt.bindLong(19, value.endStamp);
        if (value.showId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.showId);
        }
        if (value.adSourceId == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.adSourceId);
        }
        stmt.bindLong(22, value.adSourceIndex);
        if (value.requestId == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.requestId);
        }
        stmt.bindLong(24, value.segmentId);
        stmt.bindLong(25, value.aBTestId);
        stmt.bindLong(26, value.expireTimestamp);
        if (value.segmentName == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.segmentName);
        }
        if (value.customJson == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.customJson);
        }
      }
    };
    this.__deletionAdapterOfAdBizInfo = new EntityDeletionOrUpdateAdapter<AdBizInfo>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone. Other fields of the passed object are ignored, and an id with no
        // matching row deletes nothing.
        return "DELETE FROM `AdBizInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdBizInfo value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void put(final AdBizInfo info) {
    // Rejects calls made from inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      __insertionAdapterOfAdBizInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AdBizInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the one-row delete inside the same transaction pattern, so a failure leaves the table
      // unchanged.
      __deletionAdapterOfAdBizInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void putList(final List<AdBizInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element shares the one transaction, so a failure on any element rolls back the whole
      // batch. An empty list commits an empty transaction.
      __insertionAdapterOfAdBizInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<AdBizInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each element by id within the single transaction. The affected-row count from
      // handleMultiple is discarded.
      __deletionAdapterOfAdBizInfo.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AdBizInfo> queryAll() {
    final String _sql = "select * from AdBizInfo";
    // Takes a pooled statement with no bind arguments. It is released in finally so that it
    // returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor as returned instead of copying it into memory, and null means there
    // is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column index once before the loop. A missing column throws here instead of
      // reading the wrong data later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfAdpId = CursorUtil.getColumnIndexOrThrow(_cursor, "adpId");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
      final int _cursorIndexOfAdShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "adShowId");
      final int _cursorIndexOfCreateType = CursorUtil.getColumnIndexOrThrow(_cursor, "createType");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAdProviderKey = CursorUtil.getColumnIndexOrThrow(_cursor, "adProviderKey");
      final int _cursorIndexOfEcpm = CursorUtil.getColumnIndexOrThrow(_cursor, "ecpm");
      final int _cursorIndexOfIcpm = CursorUtil.getColumnIndexOrThrow(_cursor, "icpm");
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
      final int _cursorIndexOfLoadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loadTime");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfCapSign = CursorUtil.getColumnIndexOrThrow(_cursor, "capSign");
      final int _cursorIndexOfStartStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startStamp");
      final int _cursorIndexOfEndStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endStamp");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
      final int _cursorIndexOfAdSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "adSourceId");
      final int _cursorIndexOfAdSourceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "adSourceIndex");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentId");
      final int _cursorIndexOfABTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "aBTestId");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
      final int _cursorIndexOfSegmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentName");
      final int _cursorIndexOfCustomJson = CursorUtil.getColumnIndexOrThrow(_cursor, "customJson");
      // Sized to the row count. An empty table yields an empty list, never null.
      final List<AdBizInfo> _result = new ArrayList<AdBizInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdBizInfo _item;
        _item = new AdBizInfo();
        // Each row becomes a fresh AdBizInfo. The query has no ORDER BY, so the list keeps
        // whatever order SQLite returns.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.adType = _cursor.getString(_cursorIndexOfAdType);
        _item.adId = _cursor.getString(_cursorIndexOfAdId);
        _item.adpId = _cursor.getString(_cursorIndexOfAdpId);
        _item.placeId = _cursor.getString(_cursorIndexOfPlaceId);
        _item.actionType = _cursor.getString(_cursorIndexOfActionType);
        _item.adShowId = _cursor.getString(_cursorIndexOfAdShowId);
        _item.createType = _cursor.getInt(_cursorIndexOfCreateType);
        _item.appId = _cursor.getInt(_cursorIndexOfAppId);
        _item.adProviderKey = _cursor.getString(_cursorIndexOfAdProviderKey);
        _item.ecpm = _cursor.getString(_cursorIndexOfEcpm);
        _item.icpm = _cursor.getString(_cursorIndexOfIcpm);
        _item.tagId = _cursor.getString(_cursorIndexOfTagId);
        _item.loadTime = _cursor.getLong(_cursorIndexOfLoadTime);
        _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.capSign = _cursor.getString(_cursorIndexOfCapSign);
        _item.startStamp = _cursor.getLong(_cursorIndexOfStartStamp);
        _item.endStamp = _cursor.getLong(_cursorIndexOfEndStamp);
        _item.showId = _cursor.getString(_cursorIndexOfShowId);
        _item.adSourceId = _cursor.getString(_cursorIndexOfAdSourceId);
        _item.adSourceIndex = _cursor.getInt(_cursorIndexOfAdSourceIndex);
        _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
        _item.segmentId = _cursor.getInt(_cursorIndexOfSegmentId);
        _item.aBTestId = _cursor.getInt(_cursorIndexOfABTestId);
        _item.expireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
        _item.segmentName = _cursor.getString(_cursorIndexOfSegmentName);
        _item.customJson = _cursor.getString(_cursorIndexOfCustomJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then releases the statement. Both run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
