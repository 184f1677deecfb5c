package net.obnevex.common.xfile;

/**
 * A file or folder of one XFileSystem.
 */
public interface XFile {
}
