/*
 * Flattens a privacy config into an int-keyed SparseArray with a ValueSetBuilder, storing five
 * ValueGetter entries under ids 262114 to 262118. Each getter calls the matching config method
 * when its get() runs.
 */
package com.bytedance.sdk.openadsdk.mediation.init.config.values;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

/**
 * 将IMediationPrivacyConfig转换为SparseArray类型, config为null时返回null
 */
public class PrivacyConfigConverter {

    public static final SparseArray<Object> toSparseArray(IMediationPrivacyConfig config) {
        ValueSetBuilder builder = ValueSetBuilder.create();

        // A null config gives no array at all rather than an empty one, so callers must handle a
        // null return.
        if (config == null) return null;

        // App list and IMEI values are passed through as whatever objects config returns, with no
        // conversion here.
        builder.putObject(262114, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return config.getCustomAppList();
            }
        });
        builder.putObject(262115, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return config.getCustomDevImeis();
            }
        });
        builder.putObject(262116, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return config.isCanUseOaid();
            }
        });
        builder.putObject(262117, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return config.isLimitPersonalAds();
            }
        });
        builder.putObject(262118, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return config.isProgrammaticRecommend();
            }
        });

        return builder.build().sparseArray();
    }
}
