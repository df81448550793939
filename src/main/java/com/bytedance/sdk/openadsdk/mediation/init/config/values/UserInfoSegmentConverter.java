/*
 * Copies a user segment description into an int-keyed SparseArray under ids 265001 to 265007,
 * reading every field once at conversion time rather than through getters. A null argument returns
 * null.
 */
package com.bytedance.sdk.openadsdk.mediation.init.config.values;

import android.util.SparseArray;

import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

/**
 * 将MediationConfigUserInfoForSegment转换为SparseArray类型, segmentInfo为null时返回null
 */
public class UserInfoSegmentConverter {

    public static final SparseArray<Object> toSparseArray(MediationConfigUserInfoForSegment segmentInfo) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        if (segmentInfo == null) return null;

        // Custom infos go in as a raw object under 265007, while the other six fields use typed
        // put calls, with age stored as a long.
        builder.putObject(265007, segmentInfo.getCustomInfos());
        builder.putString(265001, segmentInfo.getUserId());
        builder.putString(265002, segmentInfo.getChannel());
        builder.putString(265003, segmentInfo.getSubChannel());
        builder.putLong(265004, segmentInfo.getAge());
        builder.putString(265005, segmentInfo.getGender());
        builder.putString(265006, segmentInfo.getUserValueGroup());

        return builder.build().sparseArray();
    }
}
