package adtype;

/** Ad types of the interstitial slot (values as in the ad info: 2 full screen, 5 interstitial). */
public enum AdSlotType {
    FULL_SCREEN(2), INTERSTITIAL(5);

    private final int value;

    AdSlotType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
