package net.obnevex.common.diff.jar;

import java.io.File;

/**
 * Holds the two files of one comparison, as given to Diff.of.
 */
public class DiffBuilder {

    /**
     * Neither file is checked for null or existence here.
     */
    private final File source;
    private final File target;

    public DiffBuilder(File source, File target) {
        this.source = source;
        this.target = target;
    }
}
