/*
 * Room database for HwtjOrderInfo at schema version 1, built by ContentAdRoom.init under the file
 * name hwtj_order.db; its methods forward each call to the generated DAO.
 */
package com.hz.wzsdk.ad.content.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import java.util.List;

/**
 * No schema is exported, and a version bump requires a migration supplied to the builder in
 * ContentAdRoom.
 */
@Database(entities = {HwtjOrderInfo.class}, version = 1, exportSchema = false)
public abstract class HwtjOrderDb extends RoomDatabase {

    public abstract HwtjOrderDao hwtjOrderDao();

    // Because ContentAdRoom enables main-thread queries, these wrappers may run on the UI thread,
    // which waits until the write finishes.
    public void put(HwtjOrderInfo adInfo) {
        hwtjOrderDao().put(adInfo);
    }

    public void putList(List<HwtjOrderInfo> adList) {
        hwtjOrderDao().putList(adList);
    }

    public List<HwtjOrderInfo> queryAll() {
        return hwtjOrderDao().queryAll();
    }

    public void delete(HwtjOrderInfo adInfo) {
        hwtjOrderDao().delete(adInfo);
    }

    public void deleteList(List<HwtjOrderInfo> adList) {
        hwtjOrderDao().deleteList(adList);
    }

}
