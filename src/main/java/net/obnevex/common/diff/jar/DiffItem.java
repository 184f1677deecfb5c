package net.obnevex.common.diff.jar;

/**
 * One reported difference, possibly holding child items.
 */
public interface DiffItem {
}
