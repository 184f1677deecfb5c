/*
 * Declares checks on a library URL, on a class name within it, and on the loaded class.
 */
package net.obnevex.common.classpath;

import java.net.URL;

public interface ClassPathFilter {

    boolean acceptLibrary(URL url);

    boolean acceptClassName(URL url, String className, boolean itype);

    boolean acceptClass(URL url, String className, boolean itype, Class clsType);

}
