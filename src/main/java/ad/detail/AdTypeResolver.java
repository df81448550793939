package ad.detail;

/**
 * Which kind of native ad object this is: a plain native ad, or one wrapped by the mediation layer.
 */
public class AdTypeResolver {

    public enum AdType {
        NATIVE_AD, MEDIATION_AD, UNKNOWN
    }

    public static AdType resolve(Class<?> clazz) {
        if (clazz == null) {
            return AdType.UNKNOWN;
        }
        return clazz.getName().contains(".mediation.") ? AdType.MEDIATION_AD : AdType.NATIVE_AD;
    }
}
