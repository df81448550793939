/*
 * Opens the SQLite database that stores notification records in a single table. Each row holds a
 * notification id, a channel id and a time. The table is created on first open and recreated
 * whenever the schema version rises.
 */
package com.hz.wzsdk.common.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "wz_common_provider.db";

    public static final String NOTIFICATION_TABLE_NAME = "notification";


    private static final int DATABASE_VERSION = 1;


    public DbHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE IF NOT EXISTS "+NOTIFICATION_TABLE_NAME+"(_id INTEGER PRIMARY KEY AUTOINCREMENT, notifyId TEXT,channelId TEXT, notifyTime Long)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any version upgrade discards every stored row, because the table is dropped and rebuilt
        // empty without copying data across.
        db.execSQL("drop table if exists "+NOTIFICATION_TABLE_NAME);
        onCreate(db);
    }


}
