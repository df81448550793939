package com.hz.wzsdk.core.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.hz.wzsdk.core.entity.ThirdAppInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppListDao_Impl implements AppListDao {
  private final RoomDatabase __db;

  public AppListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<ThirdAppInfo> queryAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ThirdAppInfo", 0);
    return query(_statement);
  }

  @Override
  public List<ThirdAppInfo> queryByPkgName(final String packageName) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ThirdAppInfo WHERE packageName = ?", 1);
    if (packageName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, packageName);
    }
    return query(_statement);
  }

  private List<ThirdAppInfo> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
      final List<ThirdAppInfo> _result = new ArrayList<ThirdAppInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ThirdAppInfo _item = new ThirdAppInfo();
        _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
        _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
        _item.setVersionName(_cursor.getString(_cursorIndexOfVersionName));
        _item.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
        _item.setInstallTime(_cursor.getLong(_cursorIndexOfInstallTime));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setDelete(_cursor.getInt(_cursorIndexOfDelete) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
