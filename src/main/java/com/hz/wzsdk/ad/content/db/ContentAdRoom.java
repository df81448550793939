/*
 * Keeps one static Room database for HWTJ order records. init must run before either getter; until
 * then getHwtjOrderDb returns null and getHwtjOrderDao throws.
 */
package com.hz.wzsdk.ad.content.db;

import android.content.Context;

import androidx.room.Room;

public class ContentAdRoom {

    private static HwtjOrderDb hwtjOrderDb;

    public static HwtjOrderDb getHwtjOrderDb() {
        return hwtjOrderDb;
    }

    public static HwtjOrderDao getHwtjOrderDao() {
        return hwtjOrderDb.hwtjOrderDao();
    }

    public static void init(Context context) {
        // Calling init again builds a new database object and replaces the stored one.
        // allowMainThreadQueries lets DAO calls run on the main thread without failing Room's
        // thread check.
        hwtjOrderDb = Room.databaseBuilder(context, HwtjOrderDb.class, "hwtj_order.db")
                .allowMainThreadQueries().build();
    }

}
