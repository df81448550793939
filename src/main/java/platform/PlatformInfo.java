package platform;

/** The ad type the unified feed ad is reported under (6, feed). */
public final class PlatformInfo {

    public static final PlatformInfo INSTANCE = new PlatformInfo();

    public int getPlatformName() {
        return 6;
    }
}
