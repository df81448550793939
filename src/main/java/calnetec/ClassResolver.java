package calnetec;

/**
 * The field layout of an ad object. resolve() tells an object of the mediation layer (EXTENDED)
 * from a plain one (STANDARD); resolveLayout() picks the parser layout named after the object's
 * one-letter class name, and for any other class the first layout, from which every parser is tried.
 */
public class ClassResolver {

    public enum ResolvedClassKind {
        EXTENDED, STANDARD
    }

    public enum Layout {
        LAYOUT_A, LAYOUT_B, LAYOUT_C, LAYOUT_D, LAYOUT_E, LAYOUT_F, LAYOUT_G,
        LAYOUT_H, LAYOUT_I, LAYOUT_J, LAYOUT_K, LAYOUT_L, LAYOUT_M
    }

    public static ResolvedClassKind resolve(Class<?> clazz) {
        if (clazz == null) {
            return null;
        }
        return clazz.getName().contains(".mediation.") ? ResolvedClassKind.EXTENDED : ResolvedClassKind.STANDARD;
    }

    public static Layout resolveLayout(Class<?> clazz) {
        String name = clazz == null ? "" : clazz.getSimpleName();
        if (name.length() == 1 && name.charAt(0) >= 'a' && name.charAt(0) <= 'm') {
            return Layout.values()[name.charAt(0) - 'a'];
        }
        return Layout.LAYOUT_C;
    }
}
