/*
 * Hands out the DiffHash for an algorithm named by a string.
 */
package net.obnevex.common.diff.jar;

public interface DiffHashFactory {
    DiffHash get(String algo);
}
