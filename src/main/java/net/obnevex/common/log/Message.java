package net.obnevex.common.log;

/**
 * One message to be logged.
 */
public interface Message {
}
