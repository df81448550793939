package com.hz.wzsdk.core.db.download;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface DownloadDao {
    /**
     * REPLACE overwrites the record of the same package.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void put(DownloadApp app);

    @Update
    void update(DownloadApp app);

    @Query("SELECT * FROM DownloadApp WHERE packageName = :packageName LIMIT 1")
    DownloadApp queryByPackageName(String packageName);
}
