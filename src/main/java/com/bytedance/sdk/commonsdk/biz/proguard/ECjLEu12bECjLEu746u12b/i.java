package com.bytedance.sdk.commonsdk.biz.proguard.ECjLEu12bECjLEu746u12b;

import com.hz.sdk.core.utils.RomUtils;

/** The phone maker's system (ROM): name, version, type; hands on to {@link RomUtils}. */
public final class i {

    private static final i INSTANCE = new i();

    public static i BfwkOQĀBfwkOQबĀ() {
        return INSTANCE;
    }

    public String ho8mkĉho8mk͜ĉ() {
        return RomUtils.getRomInfo().getName();
    }

    public String ymGUnwĆymGUnwОĆ() {
        return RomUtils.getRomInfo().getVersion();
    }

    public int NgFxIaćNgFxIaટć() {
        return RomUtils.getRomInfo().getRomType();
    }
}
