package platform;

/** The ad type the splash ad of the mediation platform is reported under (3, splash). */
public enum AdPlatform {
    TAKU(3);

    private final int value;

    AdPlatform(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
