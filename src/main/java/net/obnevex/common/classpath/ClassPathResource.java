/*
 * Declares a resource named by a path whose contents open as an InputStream.
 */
package net.obnevex.common.classpath;

import java.io.IOException;
import java.io.InputStream;

public interface ClassPathResource {

    String getPath();

    InputStream open() throws IOException;

}
