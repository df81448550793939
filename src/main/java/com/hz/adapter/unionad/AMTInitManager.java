/*
 * Keeps bidding info in a lazily created singleton, held in a two-level map: unit id first, then a
 * generated mark id. putATBiddingInfo stores an entry under a fresh mark id and returns that id,
 * which the caller later hands to getATBiddingInfo to take the entry back or to
 * removeATBiddingInfo to discard it. All three methods are synchronized on the single instance, so
 * their reads and writes of the shared map run one at a time.
 */
package com.hz.adapter.unionad;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.hz.adapter.unionad.bidding.AMTATBiddingInfo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AMTInitManager {
    
    private static final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});

    private static AMTInitManager sInstance = null;

    private AMTInitManager() {

    }

    /**
     * The check and the creation run under the class lock, so concurrent first calls still produce
     * only one instance.
     */
    public static synchronized AMTInitManager getInstance() {
        if(sInstance == null) {
            sInstance = new AMTInitManager();
        }
        return sInstance;
    }


    ///////////////////////////////////// 竞价信息相关处理 /////////////////////////////////////

    /** 保存竞价信息, 外层key: unitId, 内层key: markId */
    public Map<String, Map<String, AMTATBiddingInfo>> concurrent;

    /**
     * Returns null, not an exception, when no entry has been stored yet, the unit id is unknown,
     * the mark id is unknown or an exception was caught. A hit removes the entry, so a second call
     * with the same ids returns null.
     */
    public final synchronized AMTATBiddingInfo getATBiddingInfo(String unitId, String id) {
        try {
            LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), (a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + concurrent + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + unitId));
            if(concurrent != null && concurrent.containsKey(unitId)) {
                Map<String, AMTATBiddingInfo> map = concurrent.get(unitId);
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + map);
                if(map != null && map.containsKey(id)) {
                    return map.remove(id);
                }
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * The unit's inner map and the outer map are created on first use; the returned mark id is the
     * only key that later reaches this entry.
     */
    public final synchronized String putATBiddingInfo(String unitId, Object obj, String networkId, AMTATBiddingInfo.BiddingInfoExtra infoExtra) {

        if(concurrent == null) {
            concurrent = new ConcurrentHashMap<>(3);
        }
        
        Map<String, AMTATBiddingInfo> map = concurrent.get(unitId);
        if(map == null) {
            map = new ConcurrentHashMap<>(2);
            concurrent.put(unitId, map);
        }

        // 生成唯一的markId作为竞价信息的key并返回
        String markId = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + UUID.randomUUID().toString();

        // The mark id is random per call, so storing the same object twice yields two separate
        // entries rather than replacing one.
        map.put(markId, new AMTATBiddingInfo(obj, networkId, infoExtra));

        LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), (a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + concurrent));

        return markId;
    }

    /**
     * Unknown unit or mark ids are ignored, and nothing is returned either way.
     */
    public final synchronized void removeATBiddingInfo(String unitId, String markId) {
        if(concurrent != null && concurrent.containsKey(unitId)) {
            Map<String, AMTATBiddingInfo> map = concurrent.get(unitId);
            if(map != null && map.containsKey(markId)) {
                map.remove(markId);
            }
        }
        LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), (a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + unitId + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + markId + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + concurrent));
    }
    ///////////////////////////////////// end /////////////////////////////////////
}
