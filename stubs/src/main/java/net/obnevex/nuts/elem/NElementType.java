/*
 * Stand-in for the platform library (net.obnevex.nuts), which no registry serves: only what the
 * "logfile" source calls.
 */
package net.obnevex.nuts.elem;

/**
 * The numeric element types.
 */
public enum NElementType {
    LONG,
    DOUBLE,
    BIG_INT,
    BIG_DECIMAL
}
