package com.hz.wzsdk.core.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.hz.wzsdk.core.entity.ThirdAppInfo;

@Database(entities = ThirdAppInfo.class, version = 1, exportSchema = false)
public abstract class AppListDb extends RoomDatabase {
    public abstract AppListDao appListDao();
}
