/*
 * Stand-in for the monitoring host's API (net.obnevex.jvmon), which no registry serves: only what
 * the "logfile" source calls.
 */
package net.obnevex.jvmon.api.commands.dump;

/**
 * A source that a command requires, with its arguments.
 */
public interface JvmOnSourceRequiredSource {

    String[] getArgs();
}
