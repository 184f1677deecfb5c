/*
 * Stand-in for the monitoring host's API (net.obnevex.jvmon), which no registry serves: only what
 * the "logfile" source calls.
 */
package net.obnevex.jvmon.api.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * A value's name: a dotted path and key=value pairs, written a.b.c[k=v]. Each change gives a new
 * param.
 */
public final class JvmOnParam {

    private final List<String> path;
    private final Map<String, String> pairs;

    private JvmOnParam(List<String> path, Map<String, String> pairs) {
        this.path = path;
        this.pairs = pairs;
    }

    public static JvmOnParam parse(String dottedName) {
        return new JvmOnParam(Arrays.asList(dottedName.split("\\.")), Collections.<String, String>emptyMap());
    }

    public JvmOnParam resolve(String child) {
        List<String> p = new ArrayList<>(path);
        p.add(child);
        return new JvmOnParam(p, pairs);
    }

    public JvmOnParam set(String key, String value) {
        Map<String, String> p = new LinkedHashMap<>(pairs);
        p.put(key, value);
        return new JvmOnParam(path, p);
    }

    @Override
    public String toString() {
        StringJoiner joiner = new StringJoiner(",", "[", "]").setEmptyValue("");
        pairs.forEach((k, v) -> joiner.add(k + "=" + v));
        return String.join(".", path) + joiner;
    }
}
