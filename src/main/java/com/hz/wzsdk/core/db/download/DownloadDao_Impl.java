package com.hz.wzsdk.core.db.download;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DownloadDao_Impl implements DownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownloadApp> __insertionAdapterOfDownloadApp;

  private final EntityDeletionOrUpdateAdapter<DownloadApp> __updateAdapterOfDownloadApp;

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadApp = new EntityInsertionAdapter<DownloadApp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DownloadApp` (`appName`,`appDownUrl`,`appIcon`,`versionCode`,`appid`,`packageName`,`currentTime`,`fileId`,`soFarBytes`,`totalBytes`,`appPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadApp value) {
        bindAll(stmt, value);
      }
    };
    this.__updateAdapterOfDownloadApp = new EntityDeletionOrUpdateAdapter<DownloadApp>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DownloadApp` SET `appName` = ?,`appDownUrl` = ?,`appIcon` = ?,`versionCode` = ?,`appid` = ?,`packageName` = ?,`currentTime` = ?,`fileId` = ?,`soFarBytes` = ?,`totalBytes` = ?,`appPath` = ? WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadApp value) {
        bindAll(stmt, value);
        stmt.bindString(12, value.getPackageName());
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

  private static void bindAll(SupportSQLiteStatement stmt, DownloadApp value) {
    bindString(stmt, 1, value.getAppName());
    bindString(stmt, 2, value.getAppDownUrl());
    bindString(stmt, 3, value.getAppIcon());
    stmt.bindLong(4, value.getVersionCode());
    stmt.bindLong(5, value.getAppid());
    stmt.bindString(6, value.getPackageName());
    if (value.getCurrentTime() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, value.getCurrentTime());
    }
    stmt.bindLong(8, value.getFileId());
    stmt.bindLong(9, value.getSoFarBytes());
    stmt.bindLong(10, value.getTotalBytes());
    bindString(stmt, 11, value.getAppPath());
  }

  @Override
  public void put(final DownloadApp app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadApp.insert(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DownloadApp app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadApp.handle(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DownloadApp queryByPackageName(final String packageName) {
    final String _sql = "SELECT * FROM DownloadApp WHERE packageName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (packageName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppDownUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownUrl");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "appIcon");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfAppid = CursorUtil.getColumnIndexOrThrow(_cursor, "appid");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTime");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfSoFarBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "soFarBytes");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfAppPath = CursorUtil.getColumnIndexOrThrow(_cursor, "appPath");
      final DownloadApp _result;
      if (_cursor.moveToFirst()) {
        _result = new DownloadApp();
        _result.setAppName(_cursor.getString(_cursorIndexOfAppName));
        _result.setAppDownUrl(_cursor.getString(_cursorIndexOfAppDownUrl));
        _result.setAppIcon(_cursor.getString(_cursorIndexOfAppIcon));
        _result.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
        _result.setAppid(_cursor.getInt(_cursorIndexOfAppid));
        _result.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
        _result.setCurrentTime(_cursor.isNull(_cursorIndexOfCurrentTime) ? null : _cursor.getLong(_cursorIndexOfCurrentTime));
        _result.setFileId(_cursor.getInt(_cursorIndexOfFileId));
        _result.setSoFarBytes(_cursor.getLong(_cursorIndexOfSoFarBytes));
        _result.setTotalBytes(_cursor.getLong(_cursorIndexOfTotalBytes));
        _result.setAppPath(_cursor.getString(_cursorIndexOfAppPath));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
