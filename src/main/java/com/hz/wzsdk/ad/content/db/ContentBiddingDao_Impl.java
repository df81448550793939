package com.hz.wzsdk.ad.content.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ContentBiddingDao_Impl implements ContentBiddingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContentBiddingInfo> __insertionAdapterOfContentBiddingInfo;

  private final EntityDeletionOrUpdateAdapter<ContentBiddingInfo> __deletionAdapterOfContentBiddingInfo;

  public ContentBiddingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentBiddingInfo = new EntityInsertionAdapter<ContentBiddingInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ContentBiddingInfo` (`id`,`adProviderName`,`adUniqueId`,`contentClass`,`beforeDiscountEcpm`,`afterDiscountEcpm`,`discountRatio`,`competitiveType`,`displayType`,`batch`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentBiddingInfo value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getAdProviderName());
        bindString(stmt, 3, value.getAdUniqueId());
        bindString(stmt, 4, value.getContentClass());
        bindString(stmt, 5, value.getBeforeDiscountEcpm());
        bindString(stmt, 6, value.getAfterDiscountEcpm());
        stmt.bindDouble(7, value.getDiscountRatio());
        stmt.bindLong(8, value.getCompetitiveType());
        stmt.bindLong(9, value.getDisplayType());
        stmt.bindLong(10, value.getBatch());
      }
    };
    this.__deletionAdapterOfContentBiddingInfo = new EntityDeletionOrUpdateAdapter<ContentBiddingInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ContentBiddingInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentBiddingInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void put(final ContentBiddingInfo adInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentBiddingInfo.insert(adInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void putList(final List<ContentBiddingInfo> adList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentBiddingInfo.insert(adList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ContentBiddingInfo> queryAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ContentBiddingInfo", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "adProviderName");
      final int _cursorIndexOfAdUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "adUniqueId");
      final int _cursorIndexOfContentClass = CursorUtil.getColumnIndexOrThrow(_cursor, "contentClass");
      final int _cursorIndexOfBeforeDiscountEcpm = CursorUtil.getColumnIndexOrThrow(_cursor, "beforeDiscountEcpm");
      final int _cursorIndexOfAfterDiscountEcpm = CursorUtil.getColumnIndexOrThrow(_cursor, "afterDiscountEcpm");
      final int _cursorIndexOfDiscountRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "discountRatio");
      final int _cursorIndexOfCompetitiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "competitiveType");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfBatch = CursorUtil.getColumnIndexOrThrow(_cursor, "batch");
      final List<ContentBiddingInfo> _result = new ArrayList<ContentBiddingInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContentBiddingInfo _item = new ContentBiddingInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setAdProviderName(_cursor.getString(_cursorIndexOfAdProviderName));
        _item.setAdUniqueId(_cursor.getString(_cursorIndexOfAdUniqueId));
        _item.setContentClass(_cursor.getString(_cursorIndexOfContentClass));
        _item.setBeforeDiscountEcpm(_cursor.getString(_cursorIndexOfBeforeDiscountEcpm));
        _item.setAfterDiscountEcpm(_cursor.getString(_cursorIndexOfAfterDiscountEcpm));
        _item.setDiscountRatio(_cursor.getDouble(_cursorIndexOfDiscountRatio));
        _item.setCompetitiveType(_cursor.getInt(_cursorIndexOfCompetitiveType));
        _item.setDisplayType(_cursor.getInt(_cursorIndexOfDisplayType));
        _item.setBatch(_cursor.getLong(_cursorIndexOfBatch));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final ContentBiddingInfo adInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfContentBiddingInfo.handle(adInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<ContentBiddingInfo> adList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfContentBiddingInfo.handleMultiple(adList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
