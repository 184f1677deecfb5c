/*
 * Stand-in for the platform library (net.obnevex.nuts), which no registry serves: only what the
 * "logfile" source calls.
 */
package net.obnevex.nuts.util;

import java.util.NoSuchElementException;

/**
 * A value that may be missing; name says what was looked for.
 */
public final class NOptional<T> {

    private final T value;
    private final String name;

    private NOptional(T value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Empty when value is null.
     */
    public static <T> NOptional<T> of(T value, String name) {
        return new NOptional<>(value, name);
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("missing " + name);
        }
        return value;
    }

    public T orNull() {
        return value;
    }
}
