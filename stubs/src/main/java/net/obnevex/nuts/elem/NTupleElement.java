/*
 * Stand-in for the platform library (net.obnevex.nuts), which no registry serves: only what the
 * "logfile" source calls.
 */
package net.obnevex.nuts.elem;

import java.util.List;

import net.obnevex.nuts.util.NOptional;

/**
 * A named list of params, name(a, b).
 */
public class NTupleElement extends NListContainerElement {

    private final String name;

    NTupleElement(String name, NElement[] params) {
        super(params);
        this.name = name;
    }

    public NOptional<String> name() {
        return NOptional.of(name, "tuple name in " + this);
    }

    public List<NElement> params() {
        return children();
    }

    @Override
    public String toString() {
        return join(name + "(", ")");
    }
}
