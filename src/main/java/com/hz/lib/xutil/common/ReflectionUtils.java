package com.hz.lib.xutil.common;

/**
 * Reflection helpers; hands on to the parser module's ReflectionUtils, which does the same work.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * A new instance of the named class made with its no-argument constructor.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String className) throws Exception {
        return (T) com.solvenex.parser.core.detail.ReflectionUtils.newInstance(className);
    }
}
