/*
 * Declares a test that accepts or rejects a loaded Class object.
 */
package net.obnevex.common.classpath;

public interface ClassFilter {

    boolean accept(Class cls);

}
