/*
 * Lists the supported ad networks, each with a numeric id and a short string name returned by
 * getId and getName.
 */
package com.hz.wzsdk.core.ad;

public enum NetworkType {
    /**
     * UNKNOWN has id 0 and an empty name.
     */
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
    CX(17, "cx"),
    MG(18, "mg"),
    DM(19,"dm"),
    XH(20,"xh"),
    RF(21,"rf"),
    MENTA(22,"menta"),
    FANCY(23,"fancy"),
    /**
     * Ids do not follow declaration order here (HC is 25, MILAVEX is 24), so ordinal() differs
     * from getId().
     */
    HC(25,"hc"),
    MILAVEX(24,"milavex"),
    ;
    private int id;
    private String name;

    NetworkType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }


}
