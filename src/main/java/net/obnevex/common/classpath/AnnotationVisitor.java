/*
 * Declares callbacks that each receive one annotation together with the class, method or field
 * carrying it.
 */
package net.obnevex.common.classpath;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public interface AnnotationVisitor {

    void visitClassAnnotation(Annotation anno, Class c);

    void visitMethodAnnotation(Annotation anno, Method m);

    void visitFieldAnnotation(Annotation anno, Field f);
}
