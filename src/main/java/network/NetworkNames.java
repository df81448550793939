package network;

/**
 * Which networks the ad-error report shortens how: by the platform code, by the message, or by a
 * pattern over the message. The codes are the network names the ad code reports.
 */
public enum NetworkNames {
    CODE_NETWORK_PRIMARY("gdt"), CODE_NETWORK_SECONDARY("baidu"),
    MESSAGE_NETWORK_PRIMARY("kuaishou"), MESSAGE_NETWORK_SECONDARY("sigmob"),
    CODE_AND_PATTERN_NETWORK("csj"),
    PATTERN_NETWORK_PRIMARY("mintegral"), PATTERN_NETWORK_SECONDARY("beizi"),
    STRIPPED_PATTERN_NETWORK_PRIMARY("meishu"), STRIPPED_PATTERN_NETWORK_SECONDARY("ranfeng"),
    SINGLE_STRIP_PATTERN_NETWORK("vlion");

    private final String code;

    NetworkNames(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
