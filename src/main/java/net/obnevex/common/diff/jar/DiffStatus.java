/*
 * Change kinds that a DiffCommand attaches to each child item it creates.
 */
package net.obnevex.common.diff.jar;

public enum DiffStatus {
    REMOVED,
    ADDED,
    CHANGED
}
