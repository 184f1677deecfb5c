/*
 * Stand-in for the platform library (net.obnevex.nuts), which no registry serves: only what the
 * "logfile" source calls.
 */
package net.obnevex.nuts.util;

public final class NStringUtils {

    @SafeVarargs
    public static <T> T firstNonNull(T... values) {
        for (T value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public static String firstNonBlank(String... values) {
        for (String value : values) {
            if (!NBlankable.isBlank(value)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Null-safe trim.
     */
    public static String strip(String value) {
        return value == null ? null : value.trim();
    }
}
