/*
 * Builds bidding entries of ContentAdData from a network and its prices, with the network's index
 * and name as id and name.
 */
package com.hz.wzsdk.ad.content;

import com.hz.wzsdk.ad.content.entity.ContentAdData;

public class ContentAdDataTransform {

    /**
     * Same id that ContentAd gives its hzAdInfo.
     */
    public static final String DEFAULT_TASK_ID = "HWTJ00001";

    /**
     * 实例化采集的信息为内容广告信息
     */
    public static ContentAdData transformNoOrderData(ContentNetwork network, String adRequestID, double price, String priceCache, double floorECpmRate) {
        ContentAdData contentAdData = new ContentAdData();
        contentAdData.setNetworkId(network.getIndex());
        contentAdData.setNetworkName(network.getName());
        contentAdData.setTaskId(adRequestID);
        contentAdData.setDesc("快应用后台获取ecpm竞价");
        // The double is stored as a string, for example 12.5 becomes "12.5", which ContentAd
        // parses back when sorting bids.
        contentAdData.setBiddingPrice(String.valueOf(price));
        contentAdData.setPrice(priceCache);
        contentAdData.setRate(floorECpmRate);
        return contentAdData;
    }

    /**
     * 实例化快应用内容广告信息
     */
    public static ContentAdData transformQuickAppData(ContentNetwork network, double price, String priceCache) {
        ContentAdData contentAdData = new ContentAdData();
        contentAdData.setNetworkId(network.getIndex());
        contentAdData.setNetworkName(network.getName());
        contentAdData.setTaskId(DEFAULT_TASK_ID);// 快应用使用默认的好文推荐ID
        contentAdData.setDesc("快应用后台获取ecpm竞价");
        // setRate is not called here, so the quick app entry carries no discount ratio from this
        // method.
        contentAdData.setBiddingPrice(String.valueOf(price));
        // 没有折扣率
        contentAdData.setPrice(priceCache);
        return contentAdData;
    }
}
