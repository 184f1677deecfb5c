/*
 * Maps a file or file name, with small and drag flags, to icon ids.
 */
package net.obnevex.common.iconset;

import java.io.File;

public interface AppIconResolver {
   public String iconIdForFile(File file, boolean small, boolean drag);

    String iconIdForFileName(String fileName, boolean small, boolean drag) ;
}
