/*
 * Stand-in for the monitoring host's API (net.obnevex.jvmon), which no registry serves: only what
 * the "logfile" source calls.
 */
package net.obnevex.jvmon.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class JvmOnStringUtils {

    /**
     * a then b, either may be null; distinct keeps the first of equal strings.
     */
    public static String[] appendStringArray(String[] a, String[] b, boolean distinct) {
        Collection<String> all = distinct ? new LinkedHashSet<>() : new ArrayList<>();
        for (String[] part : new String[][]{a, b}) {
            if (part != null) {
                all.addAll(Arrays.asList(part));
            }
        }
        return all.toArray(new String[0]);
    }
}
