package platform;

/** The ad type the banner ad is reported under (4, banner). */
public final class SdkPlatform {

    public static final class Companion {
        public static int getPlatformName() {
            return 4;
        }
    }
}
