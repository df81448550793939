/*
 * Declares a Room database at schema version 1 that holds the single AdResourceInfo table. Its
 * convenience methods each forward to adResourceDao(), so callers can put, delete, batch put or
 * delete, and read all rows without fetching the DAO themselves.
 */
package com.hz.ad.sdk.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.hz.ad.sdk.stat.bean.AdResourceInfo;

import java.util.List;

@Database(entities = AdResourceInfo.class, version = 1, exportSchema = false)
public abstract class AdResourceDb extends RoomDatabase {
    public abstract AdResourceDao adResourceDao();

    public void put(AdResourceInfo info) {
        adResourceDao().put(info);
    }

    public void delete(AdResourceInfo info) {
        adResourceDao().delete(info);
    }

    public void putList(List<AdResourceInfo> list) {
        adResourceDao().putList(list);
    }

    public void deleteList(List<AdResourceInfo> list) {
        adResourceDao().deleteList(list);
    }

    public List<AdResourceInfo> queryAll() {
        return adResourceDao().queryAll();
    }
}
