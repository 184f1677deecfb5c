/*
 * Stand-in for the platform library (net.obnevex.nuts), which no registry serves: only what the
 * "logfile" source calls.
 */
package net.obnevex.nuts.elem;

import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

/**
 * An element holding others: an array, or a tuple.
 */
public class NListContainerElement extends NElement {

    private final List<NElement> children;

    NListContainerElement(NElement[] children) {
        super(null);
        this.children = Arrays.asList(children);
    }

    public List<NElement> children() {
        return children;
    }

    String join(String prefix, String suffix) {
        StringJoiner joiner = new StringJoiner(", ", prefix, suffix);
        children.forEach(c -> joiner.add(c.toString()));
        return joiner.toString();
    }

    @Override
    public String toString() {
        return join("[", "]");
    }
}
