package com.bytedance.sdk.commonsdk.biz.proguard.aderrorlog;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.solvenex.risk.core.utils.RiskSDKUtils;

import app.database.DatabaseHelper;

/** Records one ad error ("network_code" text) as a row of the ad-error table that the risk rules count. */
public final class AdErrorRecorder {

    public static void record(String errorData) {
        if (RiskSDKUtils.mContext == null || RiskSDKUtils.mContext.get() == null) {
            return;
        }
        try {
            SQLiteDatabase db = new DatabaseHelper(RiskSDKUtils.mContext.get()).getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put(DatabaseHelper.DB_SCHEMA, errorData);
                db.insert(DatabaseHelper.DB_TABLE, null, values);
            } finally {
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
