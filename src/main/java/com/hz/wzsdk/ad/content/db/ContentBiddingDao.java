/*
 * Room DAO for ContentBiddingInfo rows, offering inserts that overwrite rows with the same primary
 * key, a full-table read, and deletes.
 */
package com.hz.wzsdk.ad.content.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ContentBiddingDao {

    /**
     * REPLACE swaps out any existing row with the same primary key, so a duplicate updates that
     * row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void put(ContentBiddingInfo adInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void putList(List<ContentBiddingInfo> adList);

    /**
     * Returns every row, or an empty list when the table is empty.
     */
    @Query("select * from ContentBiddingInfo")
    List<ContentBiddingInfo> queryAll();

    /**
     * Room matches rows to delete by primary key; an entity with no matching row changes nothing.
     */
    @Delete
    void delete(ContentBiddingInfo adInfo);

    @Delete
    void deleteList(List<ContentBiddingInfo> adList);

}
