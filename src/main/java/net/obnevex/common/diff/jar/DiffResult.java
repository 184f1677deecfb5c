package net.obnevex.common.diff.jar;

/**
 * The outcome of one DiffCommand evaluation.
 */
public interface DiffResult {
}
