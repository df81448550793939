package com.bytedance.sdk.commonsdk.biz.proguard.phoneinfo;

import com.hz.sdk.core.utils.RomUtils;

/** The phone maker's system (ROM): name, version, type; hands on to {@link RomUtils}. */
public final class RomInfoReader {

    private static final RomInfoReader INSTANCE = new RomInfoReader();

    public static RomInfoReader getInstance() {
        return INSTANCE;
    }

    public String getName() {
        return RomUtils.getRomInfo().getName();
    }

    public String getVersion() {
        return RomUtils.getRomInfo().getVersion();
    }

    public int getRomType() {
        return RomUtils.getRomInfo().getRomType();
    }
}
