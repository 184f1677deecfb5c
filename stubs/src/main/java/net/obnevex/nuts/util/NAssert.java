/*
 * Stand-in for the platform library (net.obnevex.nuts), which no registry serves: only what the
 * "logfile" source calls.
 */
package net.obnevex.nuts.util;

import java.util.function.Supplier;

import net.obnevex.nuts.text.NMsg;

public final class NAssert {

    public static void requireTrue(boolean value, Supplier<NMsg> message) {
        if (!value) {
            throw new IllegalArgumentException(message.get().toString());
        }
    }
}
