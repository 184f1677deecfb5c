package net.obnevex.common.log;

/**
 * A named logger that messages are written to.
 */
public interface Log {
}
