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

public final class HwtjOrderDao_Impl implements HwtjOrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HwtjOrderInfo> __insertionAdapterOfHwtjOrderInfo;

  private final EntityDeletionOrUpdateAdapter<HwtjOrderInfo> __deletionAdapterOfHwtjOrderInfo;

  public HwtjOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHwtjOrderInfo = new EntityInsertionAdapter<HwtjOrderInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HwtjOrderInfo` (`adUniqueId`,`ecpm`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HwtjOrderInfo value) {
        stmt.bindString(1, value.getAdUniqueId());
        if (value.getEcpm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEcpm());
        }
      }
    };
    this.__deletionAdapterOfHwtjOrderInfo = new EntityDeletionOrUpdateAdapter<HwtjOrderInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `HwtjOrderInfo` WHERE `adUniqueId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HwtjOrderInfo value) {
        stmt.bindString(1, value.getAdUniqueId());
      }
    };
  }

  @Override
  public void put(final HwtjOrderInfo adInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHwtjOrderInfo.insert(adInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void putList(final List<HwtjOrderInfo> adList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHwtjOrderInfo.insert(adList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HwtjOrderInfo> queryAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from HwtjOrderInfo", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAdUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "adUniqueId");
      final int _cursorIndexOfEcpm = CursorUtil.getColumnIndexOrThrow(_cursor, "ecpm");
      final List<HwtjOrderInfo> _result = new ArrayList<HwtjOrderInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HwtjOrderInfo _item = new HwtjOrderInfo();
        _item.setAdUniqueId(_cursor.getString(_cursorIndexOfAdUniqueId));
        _item.setEcpm(_cursor.getString(_cursorIndexOfEcpm));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final HwtjOrderInfo adInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHwtjOrderInfo.handle(adInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<HwtjOrderInfo> adList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHwtjOrderInfo.handleMultiple(adList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
