/*
 * Stand-in for the platform library (net.obnevex.nuts), which no registry serves: only what the
 * "logfile" source calls.
 */
package net.obnevex.nuts.elem;

import net.obnevex.nuts.util.NOptional;

/**
 * A name and its value, name:value.
 */
public class NPairElement extends NElement {

    private final String name;
    private final NElement value;

    NPairElement(String name, NElement value) {
        super(null);
        this.name = name;
        this.value = value;
    }

    public NOptional<String> name() {
        return NOptional.of(name, "pair name in " + this);
    }

    public NElement value() {
        return value;
    }

    @Override
    public String toString() {
        return name + ":" + value;
    }
}
