package adtype;

/** Ad type of the reward video (value 1 in the ad info). */
public enum AdType {
    REWARD_VIDEO(1);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
