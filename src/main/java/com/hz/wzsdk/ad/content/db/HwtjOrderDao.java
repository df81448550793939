/*
 * Room DAO for HwtjOrderInfo rows, reached through ContentAdRoom.getHwtjOrderDao, with the same
 * operations as the bidding DAO.
 */
package com.hz.wzsdk.ad.content.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface HwtjOrderDao {

    /**
     * Rows sharing a primary key are replaced, so repeated puts of one order keep a single row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void put(HwtjOrderInfo adInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void putList(List<HwtjOrderInfo> adList);

    /**
     * Reads the whole table at once; an empty table gives an empty list.
     */
    @Query("select * from HwtjOrderInfo")
    List<HwtjOrderInfo> queryAll();

    @Delete
    void delete(HwtjOrderInfo adInfo);

    @Delete
    void deleteList(List<HwtjOrderInfo> adList);

}
