/*
 * Opens an SQLite database at schema version 1, builds its schema with one statement in onCreate,
 * and on upgrade runs one statement and then rebuilds the schema.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_SCHEMA = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    public static final String DB_TABLE = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With the version fixed at 1 in the constructor, this branch can only run once that
        // number is raised.
        if (oldVersion < newVersion) {
            // Drop the old schema and build it again
            db.execSQL(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            // The rebuild must come after the drop; the other way round would remove the schema
            // that was just created.
            onCreate(db);
        }
    }

    public DatabaseHelper(Context context) {
        // A null factory tells SQLiteOpenHelper to use the default cursor factory.
        super(context, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), null, 1);
    }
}
