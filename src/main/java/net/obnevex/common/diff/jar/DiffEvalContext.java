package net.obnevex.common.diff.jar;

/**
 * State shared by the commands of one comparison.
 */
public interface DiffEvalContext {
}
