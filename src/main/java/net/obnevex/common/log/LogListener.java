/*
 * Callback interface: implementers receive LogEvent objects through logEvent.
 */
package net.obnevex.common.log;

public interface LogListener {

    void logEvent(LogEvent e);
}
