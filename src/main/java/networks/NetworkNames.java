package networks;

/** Network names of the mediation's network firm ids the ad code knows. */
public enum NetworkNames {
    FIRM_6("mintegral"), FIRM_8("gdt"), FIRM_15("csj"), FIRM_22("baidu"), FIRM_28("kuaishou"),
    FIRM_29("sigmob"), FIRM_69("firm69"), OTHER("other");

    private final String name;

    NetworkNames(String name) {
        this.name = name;
    }

    public String get() {
        return name;
    }
}
