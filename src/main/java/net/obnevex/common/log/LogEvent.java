package net.obnevex.common.log;

/**
 * One logged message as handed to listeners.
 */
public interface LogEvent {
}
