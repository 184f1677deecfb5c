/*
 * Stand-in for the platform library (net.obnevex.nuts), which no registry serves: only what the
 * "logfile" source calls.
 */
package net.obnevex.nuts.pipeline;

import java.util.Iterator;

public interface NIterator<T> extends Iterator<T> {
}
