/*
 * Declares two operations on a path string, returning an int and an XFile.
 */
package net.obnevex.common.xfile;

public interface XFileSystem {
    int accept(String path);

    XFile get(String path);
}
