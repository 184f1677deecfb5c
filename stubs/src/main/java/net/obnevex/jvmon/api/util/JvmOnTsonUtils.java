/*
 * Stand-in for the monitoring host's API (net.obnevex.jvmon), which no registry serves: only what
 * the "logfile" source calls.
 */
package net.obnevex.jvmon.api.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.obnevex.jvmon.api.extension.source.JvmOnSourceConfig;
import net.obnevex.nuts.elem.NElement;
import net.obnevex.nuts.elem.NListContainerElement;
import net.obnevex.nuts.elem.NTupleElement;
import net.obnevex.nuts.util.NOptional;

/**
 * Reads a source's arguments from its config element.
 */
public final class JvmOnTsonUtils {

    /**
     * The values of every pair in the container whose name is one of names; an array gives its
     * items.
     */
    public static NElement[] elemArrayArg(NListContainerElement container, String... names) {
        List<NElement> values = new ArrayList<>();
        for (NElement child : container.children()) {
            if (child.isNamedPair(Arrays.asList(names)::contains)) {
                NElement value = child.asPair().get().value();
                if (value instanceof NListContainerElement && !(value instanceof NTupleElement)) {
                    values.addAll(((NListContainerElement) value).children());
                } else {
                    values.add(value);
                }
            }
        }
        return values.toArray(new NElement[0]);
    }

    public static String[] stringArrayArg(NListContainerElement container, String... names) {
        return Arrays.stream(elemArrayArg(container, names)).map(e -> e.asStringValue().get()).toArray(String[]::new);
    }

    /**
     * The first of those values.
     */
    public static NOptional<String> stringArg(NListContainerElement container, String... names) {
        NElement[] values = elemArrayArg(container, names);
        return values.length == 0 ? NOptional.of(null, Arrays.toString(names)) : values[0].asStringValue();
    }

    public static void parseDefaultJvmOnSourceConfig(NElement element, JvmOnSourceConfig config) {
        // the stand-in's config has no common settings to read
    }
}
