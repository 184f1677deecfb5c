/*
 * Entry point: of pairs a source and a target file into a new DiffBuilder.
 */
package net.obnevex.common.diff.jar;

import java.io.File;

public final class Diff {
    public static DiffBuilder of(File source, File target) {
        return new DiffBuilder(source, target);
    }

}
