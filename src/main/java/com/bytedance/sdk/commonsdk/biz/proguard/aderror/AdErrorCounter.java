package com.bytedance.sdk.commonsdk.biz.proguard.aderror;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvenex.risk.core.utils.RiskSDKUtils;

import java.util.List;

import app.database.DatabaseHelper;

/**
 * Counts the recorded ad errors (the rows of the ad-error table) that carry one of the given codes.
 */
public class AdErrorCounter {

    public static int count(List<String> codes) {
        if (codes == null || codes.isEmpty() || RiskSDKUtils.mContext == null || RiskSDKUtils.mContext.get() == null) {
            return 0;
        }
        int count = 0;
        Cursor cursor = null;
        DatabaseHelper helper = null;
        try {
            helper = new DatabaseHelper(RiskSDKUtils.mContext.get());
            SQLiteDatabase db = helper.getReadableDatabase();
            cursor = db.query(DatabaseHelper.DB_TABLE, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING && codes.contains(cursor.getString(i))) {
                        count++;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (helper != null) {
                helper.close();
            }
        }
        return count;
    }
}
