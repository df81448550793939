package com.hz.ad.sdk.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hz.ad.sdk.stat.bean.AdResourceInfo;

import java.util.List;

/**
 * 广告缓存数据操作
 */
@Dao
public interface AdResourceDao {

    /**
     * 单个添加广告缓存数据
     *
     * @param info 广告数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void put(AdResourceInfo info);

    /**
     * 批量添加广告缓存数据
     *
     * @param dataList 广告数据集
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void putList(List<AdResourceInfo> dataList);

    /**
     * 单个删除广告缓存数据
     *
     * @param info 广告数据
     */
    @Delete
    void delete(AdResourceInfo info);

    /**
     * 批量删除缓存广告数据
     *
     * @param dataList 广告数据集
     */
    @Delete
    void deleteList(List<AdResourceInfo> dataList);

    /**
     * 查询所有广告缓存数据
     *
     * @return 广告数据集
     */
    @Query("select * from AdResourceInfo")
    List<AdResourceInfo> queryAll();

}
