/*
 * Enumerates ad networks, each with a numeric id and a short name string, and lets callers map a
 * name back to its constant.
 */
package com.hz.ad.sdk.type;

/**
 * @ClassName NetworkType
 * @Description 广告平台ID
 */

public enum NetworkType {
    UNKNOWN(0, ""),
    GDT(1, "gdt"),
    PANGLE(2, "tt"),
    BAIDU(3, "bd"),
    KS(4, "ks"),
    SIGMOB(5, "sigmob"),
    MINTEGRAL(6, "mintegral"),
    TOPON(7, "topon"),
    KLEVIN(8, "klevin"),
    JG(9, "jg"),
    HXLY(10, "youtui"),
    YD(11, "yd"),
    OCTOPUS(12, "octopus"),
    BZ(13, "biz"),
    WM(14, "wm"),
    LX(15, "lx"),
    ADMATE(16, "admate"),
    TOBID(17, "tobid"),
    CX(18, "cx"),
    MG(19, "mg"),
    DM(20, "dm"),
    XH(21, "xh"),
    CG(22, "CG"),
    RF(23, "rf"),
    MENTA(24, "menta"),
    FANCY(25, "fancy"),
    HC(26, "hc"),
    MILAVEX(27, "milavex"),
    ;

    private int id;
    private String name;

    NetworkType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Scans every constant in order and compares names with equals, so matching is case-sensitive:
     * "cg" does not find CG, whose name is "CG". A null or unmatched name returns UNKNOWN rather
     * than null.
     */
    public static NetworkType getByName(String name) {
        for (NetworkType networkType : NetworkType.values()) {
            if (networkType.getName().equals(name)) {
                return networkType;
            }
        }
        return UNKNOWN;
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
