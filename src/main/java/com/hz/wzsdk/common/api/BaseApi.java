/*
 * Declares the Retrofit endpoints for shared backend calls: error reporting, dynamic domain lookup
 * and invalidation, and two request endpoints. Each method posts the given map as the body and
 * emits a BaseResultBean through an RxJava Observable. Because every path starts with "/",
 * Retrofit resolves it against the host root of the base URL.
 */
package com.hz.wzsdk.common.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.hz.wzsdk.common.http.BaseResultBean;

import io.reactivex.Observable;

import java.util.Map;

public interface BaseApi {
    /**
     * 上报网络访问失败日志
     */
    @POST("/app/api/wz/interfaceError/report")
    Observable<BaseResultBean> reportConnectError(@Body Map<String, Object> body);

    /**
     * 动态获取域名
     */
    @POST("/app/api/wz/v2/domainName")
    Observable<BaseResultBean> getDomainName(@Body Map<String, Object> map);

    /**
     * 上报域名无法访问（域名失效时调用）
     */
    @POST("/app/api/wz/domainName/invalid")
    Observable<BaseResultBean> domainNameDisable(@Body Map<String, Object> map);

    //请求地址1：user/api/wz/s/k
    //请求地址2：user/api/wz/s/d
    @POST("/user/api/wz/s/k")
    Observable<BaseResultBean> requestUrl1(@Body Map<String, Object> map);

    @POST("/user/api/wz/s/d")
    Observable<BaseResultBean> requestUrl2(@Body Map<String, Object> map);

}
