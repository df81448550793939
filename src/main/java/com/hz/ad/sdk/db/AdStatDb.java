/*
 * Declares a Room database at schema version 4 over the single AdBizInfo table. Its forwarding
 * methods pass each put, delete, batch operation and full read straight to the AdStatDao that
 * adStatDao() returns.
 */
package com.hz.ad.sdk.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.hz.ad.sdk.stat.bean.AdBizInfo;

import java.util.List;

@Database(entities = AdBizInfo.class, version = 4, exportSchema = false)//指定包含的实体类和数据库版本，需要升级数据库时，可以将version加一
public abstract class AdStatDb extends RoomDatabase {
    public abstract AdStatDao adStatDao();

    public void put(AdBizInfo info) {
        adStatDao().put(info);
    }

    public void delete(AdBizInfo info) {
        adStatDao().delete(info);
    }

    public void putList(List<AdBizInfo> list) {
        adStatDao().putList(list);
    }

    public void deleteList(List<AdBizInfo> list) {
        adStatDao().deleteList(list);
    }

    public List<AdBizInfo> queryAll() {
        return adStatDao().queryAll();
    }
}
