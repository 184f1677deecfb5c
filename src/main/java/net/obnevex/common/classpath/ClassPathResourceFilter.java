/*
 * Declares checks selecting libraries by URL and resources within them by name.
 */
package net.obnevex.common.classpath;

import java.net.URL;

public interface ClassPathResourceFilter {

    boolean acceptLibrary(URL url);

    boolean acceptResource(String resourceName);

}
