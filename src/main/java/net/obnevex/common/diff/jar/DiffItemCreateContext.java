package net.obnevex.common.diff.jar;

/**
 * What a command needs to build the content diff of one entry.
 */
public interface DiffItemCreateContext {
}
