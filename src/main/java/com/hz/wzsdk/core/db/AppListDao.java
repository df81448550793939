package com.hz.wzsdk.core.db;

import androidx.room.Dao;
import androidx.room.Query;

import com.hz.wzsdk.core.entity.ThirdAppInfo;

import java.util.List;

@Dao
public interface AppListDao {
    @Query("SELECT * FROM ThirdAppInfo")
    List<ThirdAppInfo> queryAll();

    @Query("SELECT * FROM ThirdAppInfo WHERE packageName = :packageName")
    List<ThirdAppInfo> queryByPkgName(String packageName);
}
