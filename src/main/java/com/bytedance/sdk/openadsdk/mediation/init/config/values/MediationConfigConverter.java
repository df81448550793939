/*
 * Flattens a mediation config into an int-keyed SparseArray by filling a ValueSetBuilder with one
 * entry per config property under ids 264101 to 264111 and returning the built set's
 * sparseArray(). Most entries are ValueGetter objects that call back into config when their get()
 * runs, so those properties are read on demand rather than copied here. The one exception is the
 * user segment info at 264103, which is converted straight away into a nested SparseArray by
 * UserInfoSegmentConverter.
 */
package com.bytedance.sdk.openadsdk.mediation.init.config.values;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;

/**
 * 将IMediationConfig转换为SparseArray类型, config为null时返回null
 */
public class MediationConfigConverter {

    public static final SparseArray<Object> toSparseArray(IMediationConfig config) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        // The null check comes after the builder is created, so a null config returns null and the
        // builder is just dropped.
        if (config == null) return null;

        // The getter captures config itself, so each get() call asks config again rather than
        // returning a value fixed at conversion time.
        builder.putObject(264101, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return config.getPublisherDid();
            }
        });
        builder.putObject(264102, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return config.isOpenAdnTest();
            }
        });
        // getMediationConfigUserInfoForSegment() is called twice, once for the null test and once
        // for conversion. A null result stores null under 264103 rather than an empty nested
        // array.
        builder.putObject(264103, config.getMediationConfigUserInfoForSegment() != null ? UserInfoSegmentConverter.toSparseArray(config.getMediationConfigUserInfoForSegment()) : null);
        builder.putObject(264104, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return config.getLocalExtra();
            }
        });
        builder.putObject(264105, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return config.getHttps();
            }
        });
        builder.putObject(264106, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return config.getCustomLocalConfig();
            }
        });
        builder.putObject(264107, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return config.getOpensdkVer();
            }
        });
        builder.putObject(264108, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return config.isWxInstalled();
            }
        });
        builder.putObject(264109, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return config.isSupportH265();
            }
        });
        builder.putObject(264110, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return config.isSupportSplashZoomout();
            }
        });
        builder.putObject(264111, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return config.wxAppId();
            }
        });

        return builder.build().sparseArray();
    }
}
