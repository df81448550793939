package sdkenv;

/** The ad type a feed ad is reported under (6, feed). */
public final class SdkEnvironment {

    public static final SdkEnvironment INSTANCE = new SdkEnvironment();

    public int getConfig() {
        return 6;
    }
}
