/*
 * Stand-in for the platform library (net.obnevex.nuts), which no registry serves: only what the
 * "logfile" source calls.
 */
package net.obnevex.nuts.elem;

import java.util.function.Predicate;

import net.obnevex.nuts.util.NOptional;

/**
 * A config element: a string or number, a pair, an array or a tuple. toString writes it back as
 * text: strings double-quoted, pairs name:value, arrays [a, b], tuples name(a, b).
 */
public class NElement {

    private final Object value;

    NElement(Object value) {
        this.value = value;
    }

    public static NElement ofString(String value) {
        return new NElement(value);
    }

    public static NElement ofLong(long value) {
        return new NElement(value);
    }

    public static NElement ofArray(NElement... items) {
        return new NListContainerElement(items);
    }

    public static NElement ofPair(String name, NElement value) {
        return new NPairElement(name, value);
    }

    public static NElement ofTuple(String name, NElement... params) {
        return new NTupleElement(name, params);
    }

    private <T> NOptional<T> as(Class<T> type) {
        return NOptional.of(type.isInstance(this) ? type.cast(this) : null, type.getSimpleName() + " in " + this);
    }

    public NOptional<NListContainerElement> asListContainer() {
        return as(NListContainerElement.class);
    }

    public boolean isNamedTuple() {
        return this instanceof NTupleElement && ((NTupleElement) this).name().orNull() != null;
    }

    public NOptional<NTupleElement> asTuple() {
        return as(NTupleElement.class);
    }

    public boolean isNamedPair(Predicate<String> name) {
        return this instanceof NPairElement && name.test(((NPairElement) this).name().orNull());
    }

    public NOptional<NPairElement> asPair() {
        return as(NPairElement.class);
    }

    public boolean isAnyString() {
        return value instanceof String;
    }

    /**
     * The text of a string or number.
     */
    public NOptional<String> asStringValue() {
        return NOptional.of(value == null ? null : value.toString(), "string in " + this);
    }

    @Override
    public String toString() {
        if (value instanceof String) {
            return '"' + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        }
        return String.valueOf(value);
    }
}
