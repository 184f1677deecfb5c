/*
 * Stand-in for the platform library (net.obnevex.nuts), which no registry serves: only what the
 * "logfile" source calls.
 */
package net.obnevex.nuts.text;

/**
 * A message printed with String.format.
 */
public final class NMsg {

    private final String format;
    private final Object[] params;

    private NMsg(String format, Object[] params) {
        this.format = format;
        this.params = params;
    }

    public static NMsg ofC(String format, Object... params) {
        return new NMsg(format, params);
    }

    @Override
    public String toString() {
        return String.format(format, params);
    }
}
