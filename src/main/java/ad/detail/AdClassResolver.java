package ad.detail;

/**
 * Which field layout a splash / reward / express ad object has: an object of the mediation layer
 * (PRIMARY) keeps its material one level deeper than a plain ad object (SECONDARY).
 */
public class AdClassResolver {

    public enum AdClassKind {
        PRIMARY, SECONDARY, UNKNOWN
    }

    public static AdClassKind resolve(Class<?> clazz) {
        if (clazz == null) {
            return AdClassKind.UNKNOWN;
        }
        return clazz.getName().contains(".mediation.") ? AdClassKind.PRIMARY : AdClassKind.SECONDARY;
    }
}
