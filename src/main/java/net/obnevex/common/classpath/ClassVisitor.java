/*
 * Declares a callback that receives a single Class per call.
 */
package net.obnevex.common.classpath;

public interface ClassVisitor {

    void visitClass(Class cls);

}
