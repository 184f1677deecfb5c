/*
 * Stand-in for the monitoring host's API (net.obnevex.jvmon), which no registry serves: only what
 * the "logfile" source calls.
 */
package net.obnevex.jvmon.api.extension.source;

/**
 * The settings of one source.
 */
public abstract class JvmOnSourceConfig implements Cloneable {

    @Override
    public JvmOnSourceConfig clone() {
        try {
            return (JvmOnSourceConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract JvmOnSourceConfig copy();
}
