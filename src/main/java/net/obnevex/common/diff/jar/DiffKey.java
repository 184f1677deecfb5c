package net.obnevex.common.diff.jar;

/**
 * Identifies one compared entry.
 */
public interface DiffKey {
}
