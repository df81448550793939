package adnetwork;

/** The ad networks whose ad objects the ad-detail parsers know, by the key in their adapter names. */
public enum NetworkNames {
    GDT("gdt"), KUAISHOU("kuaishou"), SIGMOB("sigmob"), WINDMILL("windmill"), CRESTGAIN("crestgain"),
    CSJ("csj"), MEISHU("meishu"), YD("yd"), ALLIANCE("alliance"), BEIZI("beizi"), LANMELOR("lanmelor"),
    VLION("vlion"), DOMOB("domob"), RANFENG("ranfeng");

    private final String key;

    NetworkNames(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
