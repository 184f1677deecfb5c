/*
 * Stand-in for the platform library (net.obnevex.nuts), which no registry serves: only what the
 * "logfile" source calls.
 */
package net.obnevex.nuts.pipeline;

public interface NStream<T> extends AutoCloseable {

    NIterator<T> iterator();

    @Override
    void close();
}
