/*
 * Content provider that serves one stored string. When a query URI matches the authority built
 * from AUTHORITY_PREFIX plus the package name, with the DEVICE_TABLE_NAME path, it reads a value
 * from private SharedPreferences and returns it as a one-row, one-column cursor. The matcher is
 * filled in onCreate, which the platform runs before any query. insert, delete, update and getType
 * change nothing.
 */
package com.solvenex.risk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.solvenex.risk.core.utils.RiskLogUtils;

@Keep
public class DeviceInfoProvider extends ContentProvider {
    /**
     * Match code registered in onCreate and compared in query.
     */
    public static final int Notification_Code = 1001;
    private Context mContext;
    private UriMatcher mMatcher;
    public static final String AUTHORITY_PREFIX = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    private static String DEVICE_TABLE_NAME = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
            new byte[]{});

    public DeviceInfoProvider() {
        // Starting from NO_MATCH means any URI not added in onCreate matches nothing.
        mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    }


    @Override
    public boolean onCreate() {
        RiskLogUtils.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), DEVICE_TABLE_NAME);
        // The context is kept because query needs it to open SharedPreferences.
        mContext = getContext();
        /*
        如果Uri匹配Notification_Code，返回code Notification_Code
         */
        mMatcher.addURI(AUTHORITY_PREFIX + mContext.getPackageName(), DEVICE_TABLE_NAME, Notification_Code);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        if (mMatcher.match(uri) == Notification_Code) {

            SharedPreferences sp = mContext.getSharedPreferences(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
            String deviceParams = sp.getString(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                    new byte[]{}), "");
            MatrixCursor cursor = new MatrixCursor(new String[]{a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})});
            cursor.addRow(new Object[]{deviceParams});
            RiskLogUtils.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}),
                    a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                    new byte[]{}) + deviceParams);
            return cursor;
        }
        // A non-matching URI gets null, not an empty cursor.
        return null;
    }


    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Nothing is stored; the given URI is simply echoed back.
        return uri;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Nothing is deleted, so zero rows are reported.
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Nothing is updated, so zero rows are reported.
        return 0;
    }
}
