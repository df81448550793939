/*
 * Implements AdResourceDao against Room for the AdResourceInfo table. Two adapters built in the
 * constructor hold the SQL and bind entity fields to statement slots: one does insert-or-replace
 * and one deletes by id. Each write method wraps a single adapter call in its own transaction.
 * queryAll maps every row back into a new AdResourceInfo. The column order in the insert SQL, the
 * bind indexes and the column names read in queryAll must all stay in step with the entity's
 * fields.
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

import com.hz.ad.sdk.stat.bean.AdResourceInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class AdResourceDao_Impl implements AdResourceDao {
  /**
   * The database whose transaction and query helpers every method here goes through.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and shared by put and putList, so both use the same insert
   * SQL.
   */
  private final EntityInsertionAdapter<AdResourceInfo> __insertionAdapterOfAdResourceInfo;

  private final EntityDeletionOrUpdateAdapter<AdResourceInfo> __deletionAdapterOfAdResourceInfo;

  public AdResourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdResourceInfo = new EntityInsertionAdapter<AdResourceInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row with a conflicting key instead of failing. nullif(?, 0)
        // turns an id of 0 into NULL, so a new entity gets a key from the database instead of
        // replacing row 0.
        return "INSERT OR REPLACE INTO `AdResourceInfo` (`id`,`adType`,`adId`,`adpId`,`placeId`,`adShowId`,`createType`,`appId`,`adProviderKey`,`ecpm`,`uuid`,`timestamp`,`adSourceId`,`adSourceIndex`,`requestId`,`segmentId`,`aBTestId`,`expireTimestamp`,`segmentName`,`interactionType`,`actionText`,`title`,`desc`,`iconUrl`,`appSixInfo`,`customJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdResourceInfo value) {
        // Slot numbers follow the column list, from id at 1 to customJson at 26, so adding a
        // column means shifting every later index.
        stmt.bindLong(1, value.id);
        // Each String field is bound as SQL NULL when it is null and as text otherwise. The same
        // pattern repeats for every String column below.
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
        if (value.adShowId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.adShowId);
        }
        // Primitive fields such as createType and appId cannot be null, so they are bound directly
        // as integers.
        stmt.bindLong(7, value.createType);
        stmt.bindLong(8, value.appId);
        if (value.adProviderKey == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.adProviderKey);
        }
        if (value.ecpm == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.ecpm);
        }
        if (value.uuid == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.uuid);
        }
        stmt.bindLong(12, value.timestamp);
        if (value.adSourceId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.adSourceId);
        }
        stmt.bindLong(14, value.adSourceIndex);
        if (value.requestId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.requestId);
        }
        stmt.bindLong(16, value.segmentId);
        stmt.bindLong(17, value.aBTestId);
        stmt.bindLong(18, value.expireTimestamp);
        if (value.segmentName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.segmentName);
        }
        stmt.bindLong(20, value.interactionType);
        if (value.actionText == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.actionText);
        }
        if (value.title == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.title);
        }
        if (value.desc == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.desc);
        }
        if (value.iconUrl == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.iconUrl);
        }
        if (value.appSixInfo == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.appSixInfo);
        }
        if (value.customJson == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.customJson);
        }
      }
    };
    this.__deletionAdapterOfAdResourceInfo = new EntityDeletionOrUpdateAdapter<AdResourceInfo>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone. The other fields of the passed entity are ignored, and an
        // id with no row deletes nothing.
        return "DELETE FROM `AdResourceInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdResourceInfo value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  /**
   * The assertion rejects calls made inside a suspending transaction. The insert then runs in its
   * own transaction, which commits only because setTransactionSuccessful is reached before
   * endTransaction.
   */
  @Override
  public void put(final AdResourceInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdResourceInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction: either every entry is stored or, on failure,
   * none is. An empty list writes nothing.
   */
  @Override
  public void putList(final List<AdResourceInfo> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdResourceInfo.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals info.id, inside its own transaction with the same rollback
   * rule as put.
   */
  @Override
  public void delete(final AdResourceInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAdResourceInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every id in the list is deleted in one transaction, with the same all-or-nothing rule as
   * putList.
   */
  @Override
  public void deleteList(final List<AdResourceInfo> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAdResourceInfo.handleMultiple(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every row with no ORDER BY, so the list order is whatever the database returns. An empty
   * table gives an empty list.
   */
  @Override
  public List<AdResourceInfo> queryAll() {
    final String _sql = "select * from AdResourceInfo";
    // The query has no placeholders, so the statement is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments request no in-memory copy of the cursor and no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // here, so a schema mismatch surfaces before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfAdpId = CursorUtil.getColumnIndexOrThrow(_cursor, "adpId");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfAdShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "adShowId");
      final int _cursorIndexOfCreateType = CursorUtil.getColumnIndexOrThrow(_cursor, "createType");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAdProviderKey = CursorUtil.getColumnIndexOrThrow(_cursor, "adProviderKey");
      final int _cursorIndexOfEcpm = CursorUtil.getColumnIndexOrThrow(_cursor, "ecpm");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfAdSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "adSourceId");
      final int _cursorIndexOfAdSourceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "adSourceIndex");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentId");
      final int _cursorIndexOfABTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "aBTestId");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
      final int _cursorIndexOfSegmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentName");
      final int _cursorIndexOfInteractionType = CursorUtil.getColumnIndexOrThrow(_cursor, "interactionType");
      final int _cursorIndexOfActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "actionText");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfAppSixInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "appSixInfo");
      final int _cursorIndexOfCustomJson = CursorUtil.getColumnIndexOrThrow(_cursor, "customJson");
      // Sized to the row count up front, so adding rows does not grow the list.
      final List<AdResourceInfo> _result = new ArrayList<AdResourceInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdResourceInfo _item;
        _item = new AdResourceInfo();
        // Each row becomes a fresh AdResourceInfo. Text columns are read with getString, and
        // numeric columns with getInt or getLong to match each field's Java type.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.adType = _cursor.getString(_cursorIndexOfAdType);
        _item.adId = _cursor.getString(_cursorIndexOfAdId);
        _item.adpId = _cursor.getString(_cursorIndexOfAdpId);
        _item.placeId = _cursor.getString(_cursorIndexOfPlaceId);
        _item.adShowId = _cursor.getString(_cursorIndexOfAdShowId);
        _item.createType = _cursor.getInt(_cursorIndexOfCreateType);
        _item.appId = _cursor.getInt(_cursorIndexOfAppId);
        _item.adProviderKey = _cursor.getString(_cursorIndexOfAdProviderKey);
        _item.ecpm = _cursor.getString(_cursorIndexOfEcpm);
        _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.adSourceId = _cursor.getString(_cursorIndexOfAdSourceId);
        _item.adSourceIndex = _cursor.getInt(_cursorIndexOfAdSourceIndex);
        _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
        _item.segmentId = _cursor.getInt(_cursorIndexOfSegmentId);
        _item.aBTestId = _cursor.getInt(_cursorIndexOfABTestId);
        _item.expireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
        _item.segmentName = _cursor.getString(_cursorIndexOfSegmentName);
        _item.interactionType = _cursor.getInt(_cursorIndexOfInteractionType);
        _item.actionText = _cursor.getString(_cursorIndexOfActionText);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.desc = _cursor.getString(_cursorIndexOfDesc);
        _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _item.appSixInfo = _cursor.getString(_cursorIndexOfAppSixInfo);
        _item.customJson = _cursor.getString(_cursorIndexOfCustomJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released back to Room even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
