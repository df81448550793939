/*
 * Declares the Room operations on the AdBizInfo table. They cover single and batch inserts that
 * replace any row with the same key, single and batch deletes matched by primary key, and a read
 * of every row in no set order.
 */
package com.hz.ad.sdk.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hz.ad.sdk.stat.bean.AdBizInfo;

import java.util.List;

@Dao
public interface AdStatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void put(AdBizInfo info);

    @Delete
    void delete(AdBizInfo info);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void putList(List<AdBizInfo> list);

    @Delete
    void deleteList(List<AdBizInfo> list);

    @Query("select * from AdBizInfo")
    List<AdBizInfo> queryAll();
}
