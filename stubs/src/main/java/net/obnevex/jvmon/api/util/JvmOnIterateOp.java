/*
 * Stand-in for the monitoring host's API (net.obnevex.jvmon), which no registry serves: only what
 * the "logfile" source calls.
 */
package net.obnevex.jvmon.api.util;

/**
 * What a visit tells the host to do next.
 */
public enum JvmOnIterateOp {
    CONTINUE
}
