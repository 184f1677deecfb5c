/*
 * Declares a test that accepts or rejects a class by name.
 */
package net.obnevex.common.classpath;

public interface ClassNameFilter {

    boolean accept(String className);

}
