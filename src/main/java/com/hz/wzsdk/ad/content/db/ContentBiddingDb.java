/*
 * Room database holding the single ContentBiddingInfo table at schema version 1. Its instance
 * methods forward straight to the generated DAO, so callers can use the database object directly.
 */
package com.hz.wzsdk.ad.content.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import java.util.List;

/**
 * With exportSchema false, no schema JSON is written at build time, and raising the version needs
 * a migration or destructive fallback configured wherever the database is built.
 */
@Database(entities = {ContentBiddingInfo.class}, version = 1, exportSchema = false)
public abstract class ContentBiddingDb extends RoomDatabase {

    // Room generates the implementation, and each wrapper below fetches it on every call.
    public abstract ContentBiddingDao contentBiddingDao();

    public void put(ContentBiddingInfo adInfo) {
        contentBiddingDao().put(adInfo);
    }

    public void putList(List<ContentBiddingInfo> adList) {
        contentBiddingDao().putList(adList);
    }

    public List<ContentBiddingInfo> queryAll() {
        return contentBiddingDao().queryAll();
    }

    public void delete(ContentBiddingInfo adInfo) {
        contentBiddingDao().delete(adInfo);
    }

    public void deleteList(List<ContentBiddingInfo> adList) {
        contentBiddingDao().deleteList(adList);
    }

}
